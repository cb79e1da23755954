/*
 * Saves a run summary by building a StatGpsEntity from the start time, duration, activity type,
 * lap count and average pace, wrapping it in a DeferredAction with code 4, and passing that to
 * Checks.execute on the repository's database. The entity's other numeric fields are fixed zeros
 * or -1.0, and the task resolves to Unit.
 */
package workout

import kotlinx.coroutines.CoroutineScope
import persistence.Checks
import app.sync2.DeferredAction
import app.sync2.StatGpsEntity

class RunSummaryTask(
    @JvmField val workoutStore: SyncRunner,
    @JvmField val startTime: Long,
    @JvmField val durationMs: Long,
    @JvmField val activityType: Int,
    @JvmField val laps: Int,
    @JvmField val averagePace: Double
) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(cs: CoroutineScope): Any {
        val repository = workoutStore.repository
        // The trailing false, true pair is the same flag pair the other tasks here pass to
        // Checks.execute.
        Checks.execute(
            repository.database,
            DeferredAction(
                4,
                repository,
                StatGpsEntity(
                    0L,
                    startTime,
                    durationMs,
                    0.0,
                    0.0,
                    0.0,
                    0.0,
                    -1.0,
                    activityType,
                    laps,
                    averagePace,
                    0.0,
                    0.0,
                    0.0,
                    0.0,
                    0,
                    0L,
                    0L
                )
            ),
            false, true
        )
        return Unit
    }
}
