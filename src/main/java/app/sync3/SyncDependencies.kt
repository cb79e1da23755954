package app.sync3

import app.sync.ProSettings
import app.sync2.RunRepository
import app.sync2.RunStatSync
import app.sync2.RunTaskRepository
import app.sync2.SyncRunner

/**
 * Field names do not follow their types. For example, tasks holds a RunStatSync.
 */
class SyncDependencies(
    val statistics: RunRepository,
    val database: RunTaskRepository,
    val tasks: RunStatSync,
    val dayTasks: SyncRunner,
    val syncStatus: ProSettings,
)
