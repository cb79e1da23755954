package app.workout3

import app.chat.util.ChatUtils
import app.main.RunPulseAverage
import app.support.AltitudeSeries
import app.sync2.RunStatisticDetailEntity
import app.sync2.RunStatisticEntity
import app.sync2.StatGpsEntity
import app.sync2.StatPulseEntity
import kotlinx.coroutines.CoroutineScope
import persistence.Checks
import workout.RunStoreQuery

/** A run's phase, as the overlay's track data names it. */
typealias TrackDetail = RunStatisticDetailEntity

/**
 * The overlay's load (SuspendTask kind 3): run [runId]'s phases, heart rate, altitude and timeline
 * from run.db, read and built as the summary's TrackLoadContinuation does; an unknown run gives
 * the empty data.
 */
class OverlayTrackLoad(private val overlay: OverlayViewModel, private val runId: Long) : suspend (CoroutineScope) -> TrackData {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): TrackData {
        val repository = overlay.repository
        val run = repository.loadStatistic(runId) as RunStatisticEntity? ?: return TrackData()
        val details = Checks.execute(repository.database, RunStoreQuery(1, runId), true, false) as List<TrackDetail>
        val pulse = RunPulseAverage(Checks.execute(repository.database, RunStoreQuery(6, runId), true, false) as List<StatPulseEntity>)
        // Negative accuracy marks indoor samples; only positioned points give altitude.
        val track = (Checks.execute(repository.database, RunStoreQuery(0, runId), true, false) as List<StatGpsEntity>)
            .filter { it.accuracy >= 0.0 }
        val altitude = AltitudeSeries.buildTrackFromSamples(ArrayList(track))
        return TrackData(details, pulse, altitude, ChatUtils.buildTimeline(run, details, pulse, altitude, track))
    }
}
