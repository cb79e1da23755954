/*
 * Starts a workout session on the view model from either a ready plan or a saved MyWorkout, chosen
 * by kind. Kind 0 passes 0L and an empty name. Any other kind builds the plan itself and passes
 * the workout's remoteId and name.
 */
package app.nav

import app.sync3.MyWorkout
import app.sync3.WorkoutPlan
import app.workout.Environment2
import app.workout.WorkoutSource
import app.workout3.WorkoutViewModel

class SessionAction(
    private val executor: WorkoutViewModel,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(input: Any?, env: Any?, source: Any?): Any {
        when (kind) {
            0 -> {
                val plan = input as WorkoutPlan
                val sessionEnv = env as Environment2
                val sessionSource = source as WorkoutSource
                // The plan is passed on unchanged, with no saved workout attached.
                executor.startWorkout(plan, sessionEnv, sessionSource, 0L, "")
            }

            else -> {
                val workout = input as MyWorkout
                val sessionEnv = env as Environment2
                val sessionSource = source as WorkoutSource
                // A workout with id 7 gives WorkoutPlan(100, 7, intervals). The toInt conversion
                // wraps ids beyond Int range.
                val plan = WorkoutPlan(100, workout.id.toInt(), workout.toIntervals())
                val d = workout.remoteId
                val name = workout.name
                executor.startWorkout(plan, sessionEnv, sessionSource, d, name)
            }
        }
        return Unit
    }
}
