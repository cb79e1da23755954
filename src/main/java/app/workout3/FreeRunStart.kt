/*
 * Starts a free run from the programme tab as a callable bound to a view model: invoke launches
 * StartWorkoutTask in the model's viewModelScope with the activity type, goal, environment and
 * source it receives.
 */
package app.workout3

import androidx.lifecycle.viewModelScope
import app.sync3.ActivityType
import kotlinx.coroutines.launch
import session.StartWorkoutTask
import workout.Environment2
import workout.Goal as WorkoutItemRow
import workout.SessionSource as WorkoutSource

/** The programme tab's free-run start (moved out of app/database/DatabaseFunction.kt kind 1). */
class FreeRunStart(@JvmField val target: WorkoutViewModel) : (ActivityType, WorkoutItemRow, Environment2, WorkoutSource) -> Unit {
    override fun invoke(type: ActivityType, target: WorkoutItemRow, environment: Environment2, onStarted: WorkoutSource) {
        val model = this.target
        if (!model.workoutStarted && model.activeSession.value == null) {
            // The flag is set before the launch, so a second call that arrives before the session
            // exists fails the check above and starts nothing.
            model.workoutStarted = true
            model.viewModelScope.launch { StartWorkoutTask(model, type, target, environment, onStarted, null).invoke(this) }
        }
    }
}
