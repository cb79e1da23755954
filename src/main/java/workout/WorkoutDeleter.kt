/*
 * Deletes a batch of workouts. It marks each workout's achievements deleted, then calls
 * deleteRecord on the sync version store for five fixed table names in order. Last, it signals
 * achievement listeners, logs how many workouts there were and reports to the sync manager.
 */
package workout

import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.RunRepository
import app.sync2.RunStatisticEntity
import logging.Diagnostics
import logging.Logger2

class WorkoutDeleter(
    val syncManager: WorkoutSync,
    val versionStore: SyncTables,
    val achievements: AchievementTracker,
    val repository: RunRepository,
) {

    suspend fun deleteWorkouts(list: List<RunStatisticEntity>) {
        // An empty list returns before anything is marked, emitted, logged or reported.
        if (list.isEmpty()) return

        list.forEach { workout ->
            repository.markAchievementsDeleted(workout.id, Achievement.list)
        }
        var i = 0
        val tables = listOf(
            "run_statistic",
            "run_statistic_detail",
            "run_stat_gps",
            "run_stat_pulse",
            "run_achievement"
        )
        while (i < tables.size) {
            val target = tables[i]
            versionStore.deleteRecord(target)
            i++
        }

        // tryEmit does not suspend; if the flow cannot take the value at once, this signal is not
        // delivered.
        achievements.events.tryEmit(Unit)
        Logger2.tag("Workout")
        Diagnostics.log(arrayOf<Any?>(list.size))
        syncManager.reportFailure(0, "удаление тренировок")
    }
}
