/*
 * Runs one of several small suspending jobs chosen by kind. Each job casts payload to the type it
 * expects and reads timeoutMs as its own long value, such as an id, a delay, a timestamp or an
 * offset. If payload does not match its kind, the cast fails with a ClassCastException.
 */
package workout

import animation.AnimationDefaults
import app.flow.refineElevations
import geometry.OffsetHolder
import gesture.ItemClickHandler
import input.AwaitTimeoutException
import input.Continuation2Holder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Diagnostics
import logging.Logger2
import app.workout3.OverlayTrackLoad
import app.workout3.OverlayViewModel
import localization.DelayedRefresh

class SuspendTask(
    @JvmField val timeoutMs: Long,
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * This secondary constructor takes payload first. Both argument orders build the same task.
     */
    constructor(payload: Any?, timeoutMs: Long, kind: Int) : this(timeoutMs, payload, kind)

    override suspend fun invoke(cs: CoroutineScope) {
        return when (kind) {
            0 -> {
                val tracker = payload as AchievementTracker
                val repository = tracker.statistics
                val stat = repository.loadStatistic(timeoutMs)
                // If no statistic exists for the id, it is logged and reported instead of
                // processed, and no failure report is sent.
                if (stat == null) {
                    Logger2.instance.tag("Achievement")
                    Diagnostics.report(timeoutMs)
                    return Unit
                }
                tracker.processRun(stat)
                tracker.workoutSync.reportFailure(0, "подтверждение тренировки")
                return Unit
            }
            1 -> {
                val session = payload as WorkoutSession
                // A zero or negative run id skips the store's draft step entirely.
                if (timeoutMs > 0L) {
                    val workoutStore = session.services.repository
                    workoutStore.runOnWorker(timeoutMs)
                }
                return Unit
            }
            2 -> {
                // The two delays add up to timeoutMs, so 5000 splits into 4992 and 8. If the
                // continuation is still set afterwards, it is resumed with an
                // AwaitTimeoutException.
                delay(timeoutMs - 8L)
                delay(8L)
                val continuation = (payload as Continuation2Holder).continuation
                if (continuation != null) {
                    val result = Result.failure<Nothing>(AwaitTimeoutException(timeoutMs))
                    continuation.resumeWith(result)
                }
                return Unit
            }
            3 -> {
                val overlay = payload as OverlayViewModel
                val now = this.timeoutMs

                // The track is loaded on the IO dispatcher and published to the state holder
                // before the altitude checks. This way observers get the track even when
                // refinement is skipped.
                val track = withContext(
                    Dispatchers.IO,
                    OverlayTrackLoad(overlay, now)
                )
                overlay.stateHolder.value = track
                val alt = track.altitude
                if (alt == null) return Unit
                // Altitude that comes from terrain is not refined again. Only other sources go
                // through the elevation refiner.
                if (alt.source == SensorSource.Terrain) return Unit

                val elevationRefiner = overlay.elevationRefiner
                val result = withContext(
                    Dispatchers.IO,
                    refineElevations(elevationRefiner, now)
                )
                // Elevation is refreshed only when refinement returns true, and it uses the same
                // timestamp.
                if (result) {
                    overlay.refreshElevation(true, now)
                }
                return Unit
            }
            4 -> {
                val refresh = payload as DelayedRefresh
                refresh.ticker.flush(timeoutMs)
                return Unit
            }
            else -> {
                // Any kind outside 0 to 4 is handled as a click, with timeoutMs wrapped in an
                // OffsetHolder.
                val item = payload as ItemClickHandler
                val offset = OffsetHolder(timeoutMs)
                item.handle(offset, AnimationDefaults.spec)
                return Unit
            }
        }
    }
}
