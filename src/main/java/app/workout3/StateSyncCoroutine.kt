/*
 * Runs one of three actions chosen by kind. Kind 0 collects the active session and suspends while
 * it does; kind 1 clears the pending plan, then completes a stored task; any other kind clears the
 * plan and restores a workout.
 */
package app.workout3

import app.sessions.StateCollector
import nk.Diagnostics
import nk.Logger2

class StateSyncCoroutine(
    val kind: Int,
    val state: WorkoutViewModel,
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                state.activeSession.collect(StateCollector(state, 7))
            }
            1 -> {
                state.pendingPlan.value = null
                state.manager.completeStoredTask()
            }
            else -> {
                state.pendingPlan.value = null
                val session = state.manager.restoreWorkout()
                // A null restored session only triggers a logging call under the Workout tag.
                if (session == null) {
                    Logger2.instance.tag("Workout")
                    Diagnostics.d()
                }
            }
        }
    }
}
