/*
 * Reads the current values of its state holders on each call to a() and passes them to
 * workoutPanel, cast to Location, Boolean and GpsSignal, together with elapsed from h(), session,
 * onDismiss and a toggle action. o1 must be a g1.t_2, and o and o2 are ignored.
 */
package app.workout3

import android.location.Location
import app.tracking.GpsSignal
import workout.WorkoutSession
import app.run.db.g1_2
import app.run.db.w2
import app.run.db.z0
import app.workout2.PanelAction
import settings.WorkoutController

class AnimatedPanel(
    val session: WorkoutSession,
    val controller: WorkoutController,
    expanded: z0,
    val onDismiss: Function0<Any?>,
    location: z0,
    tracking: z0,
    signal: z0,
    val elapsed: g1_2,
    val paused: z0,
) : wg.f_2 {
    val expanded: w2 = expanded
    val location: w2 = location
    val tracking: w2 = tracking
    val signal: w2 = signal

    @Suppress("UNCHECKED_CAST")
    override fun a(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as g1.t_2
        val location = this.location.value as Location?
        val tracking = this.tracking.value as Boolean
        val expandedState = this.expanded
        val expanded = expandedState.value as Boolean
        val signal = this.signal.value as GpsSignal
        val elapsed = this.elapsed.h()
        val paused = this.paused.value as Boolean
        val controller = controller
        val invalid = composer.i(controller) or composer.g(expandedState)
        var toggle = composer.Q()
        // The PanelAction bound to controller and expandedState is reused across calls. It is
        // rebuilt only when i or g reports a change in either input, or when Q yields the g1.o_2.a
        // marker.
        if (invalid || toggle === g1.o_2.a) {
            toggle = PanelAction(7, controller, expandedState)
            composer.m0(toggle)
        }
        workoutPanel(session, location, tracking, expanded, signal, elapsed, paused, toggle as Function0<Any?>, onDismiss, composer, 0)
        return Unit
    }
}
