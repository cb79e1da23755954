/*
 * Keeps a live list of per-level plans and pulls the training program from the server into local
 * storage. The state flow combines the program, day-task and statistics streams through
 * DayGroupingFunction off the main thread, loadTasksForDay builds a single day's plan on demand,
 * and syncProgram fetches the remote program and, once its tables are written, records the
 * server's version in preferences.
 */
package app.sync3

import androidx.core.content.edit
import logging.Diagnostics
import app.network.dto.SyncApi
import settings.AppSettings
import app.sync2.RunRepository
import app.sync2.RunTaskEntity
import app.sync2.RunTaskRepository
import app.sync2.TaskDayEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class SyncRepository(
    private val api: SyncApi,
    private val taskRepository: RunTaskRepository,
    runRepository: RunRepository,
    private val settings: AppSettings,
) {
    /**
     * Starts collecting at once and holds null until each source has emitted and the grouping has
     * run.
     */
    val state: StateFlow<List<Level2>?> = combine(
        taskRepository.programs(),
        taskRepository.days(),
        runRepository.observeStatistics(),
        DayGroupingFunction(this),
    ).flowOn(Dispatchers.Default)
        .stateIn(CoroutineScope(SupervisorJob() + Dispatchers.Default), SharingStarted.Eagerly, null)

    suspend fun loadTasksForDay(level: Int, day: Int): WorkoutPlan? {
        val dayTasks = taskRepository.loadTasks(level, day)
        // No rows for that level and day gives null without loading programs.
        if (dayTasks.isEmpty()) return null
        val tasks = taskRepository.loadPrograms()
        val typeByCode = tasks.associate { it.id to ActivityType.fromCode(it.tip) }
        return WorkoutPlan(
            level,
            day,
            dayTasks.map { rd ->
                Interval(
                    rd.id,
                    typeByCode[rd.idTask] ?: ActivityType.Walk,
                    rd.secondTask,
                )
            },
        )
    }

    suspend fun hasPendingRuns(): Boolean {
        return taskRepository.countPendingWorkoutItems() > 0
    }

    suspend fun syncProgram(): Boolean {
        return try {
            // The stored version, 0 if never saved, is sent only while pending items exist;
            // otherwise 0 is sent.
            val version = if (hasPendingRuns())
                settings.prefs.getInt("program_version", 0)
            else
                0
            val startInfo = api.start(settings.installId(), "", 1, version)
            val code = startInfo.code
            val error = startInfo.error
            // -1 means the local program is already current
            if (code != null && code == -1) {
                Diagnostics.debug(version)
                return true
            }

            // A non-empty error ends the sync before anything is written locally.
            if (error != null && error.isNotEmpty()) {
                Diagnostics.warn(error)
                return false
            }

            val programs = startInfo.runTasks.orEmpty().map { task ->
                RunTaskEntity(task.id, task.name, task.note, task.idImage, task.tip)
            }
            val activityDays = startInfo.runTasksDay.orEmpty().map { remoteDay ->
                TaskDayEntity(remoteDay.id, remoteDay.level, remoteDay.day, remoteDay.idTask, remoteDay.secondTask)
            }

            // A reply with no day rows leaves local tables untouched, even if programs arrived.
            if (activityDays.isEmpty()) {
                Diagnostics.warn()
                return false
            }

            taskRepository.syncTasks(ArrayList(programs), ArrayList(activityDays))

            // Saved only after the tables are replaced, so a failed write keeps the old version; a
            // null version also keeps it.
            startInfo.versionCurrent?.let { latestVersion ->
                settings.prefs.edit {
                    putInt("program_version", latestVersion)
                }
            }
            Diagnostics.debug(programs.size, activityDays.size)
            true
        } catch (error: Exception) {
            Diagnostics.error()
            false
        }
    }
}
