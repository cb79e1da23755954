package app.workout2

import app.sync2.RowRecord
import app.sync3.SyncRepository
import kotlinx.coroutines.flow.MutableStateFlow
import workout.SyncRunner
import workout.ZoneMode

/**
 * What the summary's track loader (TrackLoadContinuation) reads and fills for AchievementFetcher:
 * the run store, the run's id, the programme (the run's planned day), the colouring mode and the
 * loaded run.
 */
internal class SyncContinuation3(
    val repository: SyncRunner,
    val startTime: Long,
    val etaCalculator: SyncRepository,
    val trackStateFlow: MutableStateFlow<ZoneMode>,
    val trackState: MutableStateFlow<WorkoutData?>,
    private val previousRun: suspend (RowRecord) -> Any?,
) {
    /** The profile (birth date for the maximum pulse) comes from the same run store. */
    val settings: SyncRunner get() = repository

    /** The previous completed run of the same level and day, with its totals. */
    suspend fun waitAll(run: RowRecord): Pair<*, *>? = previousRun(run) as Pair<*, *>?
}
