/*
 * Runs one start, restore or resume step for a workout session, chosen by the variant number.
 * Variant 1 resets the GPS wait fields outdoors, seeds the tracker from an accurate last known
 * position and starts the foreground service. Variant 6 restarts the tracker and service and
 * relaunches the tick loop.
 */
package workout

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import app.tracking.GpsTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.quavilin.run.core.tracking.WorkoutTrackingService
import nk.Diagnostics
import nk.Logger2

class WorkoutStartCoroutine(
    private val session: WorkoutSession,
    private val variant: Int,
) {
    /**
     * Variant 3 waits 3 s and the default 1 s before their session call; variant 2 waits 4 s
     * inside stopAudioFocus.
     */
    suspend fun run() = when (variant) {
        0    -> session.restoreSession()
        1    -> startTracking()
        2    -> stopAudioFocus()
        3    -> { delay(3000L); session.startCountdown() }
        4    -> session.services.syncRunner.syncLocalData()
        5    -> session.startWorkout()
        6    -> resumeTracking()
        else -> { delay(1000L); session.announceStart() }
    }

    private suspend fun startTracking() {
        val services = session.services

        session.refreshSensorState()

        // Only an outdoor session waits for the GPS; everything else starts right away
        if (session.environment != Environment2.Outdoor || services.tracker.isGpsUnavailable) {
            // Also taken when GPS is unavailable; no waiting state is entered and the service is
            // not started here.
            session.startWorkout()
            return
        }

        // Resets the wait fields so a fresh fix is needed and the wait is timed from now.
        session._state.value            = WaitingGpsState
        session._lastLocation.value     = null
        session.ended                   = false
        session.gpsAcquired             = false
        session.gpsWaitStart            = System.currentTimeMillis()

        services.tracker.run {
            // In session mode the tracker's state is left untouched and only the service is
            // started.
            if (!sessionMode) {
                pendingStart    = true
                gpsFixCount     = 0
                lastElapsedNanos = 0L
                if (!isGpsUnavailable) {
                    startListening()

                    // Seeds the tracker with the last known position, if any
                    val tryLastKnown: (Location?) -> Unit = { last ->
                        last?.takeIf { it.hasAccuracy() && it.accuracy <= GpsTracker.MAX_INITIAL_ACCURACY_M }
                            ?.let { loc ->
                                val elapsedNanos = loc.elapsedRealtimeNanos.takeIf { it > 0L }
                                    ?: (SystemClock.elapsedRealtimeNanos()
                                        - (System.currentTimeMillis() - loc.time) * 1_000_000L)
                                // A location without elapsed realtime gets an estimate from its
                                // age: a fix 2,000 ms old gives the current elapsed nanos minus
                                // 2,000,000,000.
                                processLocation(loc, preferOverPendingStart = true, elapsedNanos = elapsedNanos)
                            }
                    }

                    // Without permission nothing is seeded, since the lambda ignores null.
                    if (!hasLocationPermission()) {
                        tryLastKnown(null)
                    } else if (fusedAvailable.value) {
                        // The fused result arrives asynchronously, possibly after startTracking
                        // has returned.
                        fusedClient.lastLocation
                            .addOnSuccessListener { loc -> tryLastKnown(loc) }
                            .addOnFailureListener { tryLastKnown(null) }
                    } else {
                        // Any exception from the location manager counts as no known location.
                        val last = try { locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) } catch (e: Exception) { null }
                        tryLastKnown(last)
                    }

                    Logger2.instance.tag("GPS")
                    Diagnostics.log()
                }
            }
        }

        services.context.startForegroundService(Intent(services.context, WorkoutTrackingService::class.java))
        Logger2.instance.tag("Workout")
        Diagnostics.log()
    }

    private suspend fun stopAudioFocus() {
        delay(4000L)
        session.services.audio.abandonFocus()
    }

    private suspend fun resumeTracking() {
        val services = session.services
        session.refreshSensorState()
        session.updateStepLength()
        session.resetProgressBaseline(System.currentTimeMillis())
        if (session.environment == Environment2.Outdoor)
            services.tracker.start(session.statId, session.distance.value)
        services.context.startForegroundService(Intent(services.context, WorkoutTrackingService::class.java))
        // A session restored while paused starts a new filter segment and stops step counting.
        if (session.state.value is PausedState) {
            services.tracker.filter.startSegment()
            services.stepCounter.stop()
        }
        // Cancelling any earlier timer first keeps a single tick loop running.
        session.timerJob?.cancel()
        // Ticks about every 200 ms, five times a second, until the session scope is cancelled.
        session.timerJob = session.scope.launch {
            while (isActive) {
                session.tick()
                delay(200L)
            }
        }
        session.bumpUiTick()
    }
}
