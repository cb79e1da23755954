/*
 * Routes workout session callbacks through one function object chosen by tag: 0 takes a GPS
 * Location, 1 a StepReading, and any other tag a new auto-start setting. The location and step
 * branches act only while the session state is IdleState. Both the location and the setting branch
 * call onGpsLocked when auto-start is on, the session is idle and isFixAcceptable passes for the
 * location.
 */
package workout

import android.content.SharedPreferences
import android.location.Location
import android.os.VibrationEffect
import app.tracking.Haptics
import app.tracking.StepReading
import kotlinx.coroutines.launch

class WorkoutEventHandler(
    val owner: WorkoutSession,
    val tag: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (tag) {
            0 -> {
                val loc = value as Location
                if (owner.state.value is IdleState) {
                    owner.lastLocationFlow.value = loc
                    val shouldStart =
                        owner.autoStartGpsFlow.value as Boolean && owner.isFixAcceptable(loc)
                    if (shouldStart) {
                        owner.onGpsLocked()
                    }
                    // hasStarted limits this to the first acceptable fix; the vibration plays only
                    // when auto-start is off, because otherwise onGpsLocked has already run above.
                    if (!owner.hasStarted && owner.isFixAcceptable(loc)) {
                        owner.hasStarted = true
                        if (!(owner.autoStartGpsFlow.value as Boolean)) {
                            // Timings alternate off and on in milliseconds, giving two 80 ms
                            // pulses 120 ms apart; a repeat index of -1 plays the pattern once.
                            val effect = VibrationEffect.createWaveform(
                                longArrayOf(0, 80, 120, 80),
                                -1,
                            )
                            (owner.services.haptics as Haptics).vibrateEffect(effect)
                        }
                    }
                }
            }

            1 -> {
                val reading = value as StepReading
                owner.scope.launch {
                    // State is read when the coroutine runs, not when the reading arrived; while
                    // idle, each reading becomes the new baseline, so the shown step count stays
                    // at zero.
                    if (owner.state.value is IdleState) {
                        owner.stepMeter.setBaseline(reading.total)
                        owner.stepsDisplay.value = 0
                    }
                }
            }

            else -> {
                val autoStart = value as Boolean
                owner.autoStartGpsFlow.value = autoStart

                val prefs: SharedPreferences = (owner.services.sessionPrefs as RunSettingsStore).prefs
                val editor = prefs.edit()
                editor.putBoolean("gps_wait_autostart", autoStart)
                editor.apply()

                // Turning auto-start on while idle, with an acceptable stored fix, starts at once
                // instead of waiting for the next location.
                val loc = owner.lastLocationFlow.value as Location?
                if (autoStart && owner.state.value is IdleState && loc != null && owner.isFixAcceptable(
                        loc
                    )
                ) {
                    owner.onGpsLocked()
                }
            }
        }
    }
}
