package app.sessions

import app.workout3.WorkoutViewModel
import kotlinx.coroutines.flow.FlowCollector
import workout.WorkoutSession

/**
 * Collects the workout manager's running session for a workout view model (kind 7): once a session
 * is running, the plan that was waiting to start is no longer pending.
 */
class StateCollector(val state: WorkoutViewModel, val kind: Int) : FlowCollector<WorkoutSession?> {
    override suspend fun emit(value: WorkoutSession?) {
        if (value != null) state.pendingPlan.value = null
    }
}
