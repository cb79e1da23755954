package app.sync3

import app.sync.ProSettings
import app.sync2.RunRepository
import app.sync2.RunStatSync
import app.sync2.RunTaskRepository
import app.sync2.SyncRunner
import app.sync2.RunQueryTask
import app.sync2.RunStatisticEntity
import dbutil.Checks

/**
 * Field names do not follow their types. For example, tasks holds a RunStatSync.
 */
class SyncDependencies(
    val statistics: RunRepository,
    val database: RunTaskRepository,
    val tasks: RunStatSync,
    val dayTasks: SyncRunner,
    val syncStatus: ProSettings,
) {
    /** The recorded runs of run.db, newest first (finished or not; drafts and deleted rows left out). */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadWorkouts(): List<RunStatisticEntity> =
        Checks.perform(tasks.context, RunQueryTask(8), true, false) as List<RunStatisticEntity>
}
