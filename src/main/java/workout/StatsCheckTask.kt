/*
 * Asks the database for a count keyed by the start time. Only when that count is positive does it
 * delete three run-statistic records from the version store. The returned Boolean tells the caller
 * whether any data was found.
 */
package workout

import kotlinx.coroutines.CoroutineScope
import persistence.Checks
import app.run.db.RunDatabaseAction

class StatsCheckTask(
    @JvmField val workoutStore: SyncRunner,
    @JvmField val startTime: Long
) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(cs: CoroutineScope): Any {
        val workoutSyncManager = workoutStore.versionStore
        val database = workoutStore.repository.database
        val counter: Int = Checks.execute(
            database,
            RunDatabaseAction(23, startTime),
            false, true
        ) as Int
        val hasData = counter > 0
        if (!hasData) return hasData
        workoutSyncManager.deleteRecord("run_statistic")
        workoutSyncManager.deleteRecord("run_statistic_detail")
        workoutSyncManager.deleteRecord("run_stat_gps")
        return hasData
    }
}
