package session

import app.sync3.ActivityType
import app.workout3.WorkoutViewModel
import kotlinx.coroutines.CoroutineScope
import workout.Environment2
import workout.Goal
import workout.SessionSource

/**
 * Starts a free run on the view model's manager with the chosen start phase, goal, environment and
 * source; the view model may start another workout once this one is handed over.
 */
class StartWorkoutTask(
    val model: WorkoutViewModel,
    val type: ActivityType,
    val goal: Goal,
    val environment: Environment2,
    val source: SessionSource,
    val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            model.manager.startPhaseWorkout(type, goal, environment, source)
        } finally {
            model.workoutStarted = false
        }
    }
}
