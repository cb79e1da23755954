/*
 * Saves a finished run's statistics to the database and then deletes the run_statistic record from
 * the version store, in that order. The invoke method derives a date label, a whole-second
 * duration and an average from the constructor values, then hands them all to one
 * UpdateStatisticFinish action.
 */
package workout

import kotlinx.coroutines.CoroutineScope
import persistence.Checks
import app.sync2.DateFormats
import app.sync2.UpdateStatisticFinish

class StatisticsUploadTask(
    @JvmField val workoutStore: SyncRunner,
    @JvmField val startTime: Long,
    @JvmField val durationMs: Long,
    @JvmField val sampleCount: Int,
    @JvmField val totalDistance: Double,
    @JvmField val minHeartRate: Int,
    @JvmField val maxSpeed: Double,
    @JvmField val hasGps: Boolean,
    @JvmField val isPaused: Boolean
) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(cs: CoroutineScope): Any {
        val repository = workoutStore.repository
        val dateLabel = DateFormats.formatDate(durationMs)
        // Integer division truncates, so 90500 ms becomes 90 seconds.
        val durationSec = durationMs / 1000L
        // Checking sampleCount avoids a division by zero. For example, 1200.0 over 4 samples gives
        // 300.0, and zero samples gives 0.0.
        val speedAvg = if (sampleCount > 0) totalDistance / sampleCount else 0.0
        Checks.execute(
            repository.database,
            UpdateStatisticFinish(
                dateLabel, durationSec, sampleCount,
                totalDistance, speedAvg,
                minHeartRate, maxSpeed,
                if (hasGps) 1 else 0,
                if (isPaused) 1 else 0,
                startTime
            ),
            false, true
        )
        val workoutSyncManager = workoutStore.versionStore
        workoutSyncManager.deleteRecord("run_statistic")
        return Unit
    }
}
