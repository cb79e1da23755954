/*
 * Renders one of three workout screens, or forwards a workout start request, chosen by kind. For
 * kinds 0 to 2, content is cast to the navigator and holder to the view model, and screen
 * callbacks either navigate to a route or call startWorkout. Any other kind treats content as the
 * inner start callback and holder as a boolean flag.
 */
package app.nav

import androidx.compose.runtime.MutableState
import app.workout3.FreeRunStart
import app.level.WorkoutSummaryScreen
import app.navigation.NavLambda
import app.navigation.VersionStore
import app.sync3.ActivityType
import app.sync3.MyWorkout
import app.sync3.WorkoutPlan
import workout.Environment2
import app.workout.WorkoutDetailScreen
import workout.Goal as WorkoutItemRow
import workout.SessionSource as WorkoutSource
import app.workout.ui.WorkoutHomeScreen
import app.workout3.WorkoutViewModel

class NavContent(
    private val kind: Int,
    private val content: Any,
    private val holder: Any,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * Branches 0 to 2 ignore all four arguments. Every cast assumes kind matches the objects given
     * to the constructor; a mismatch throws ClassCastException.
     */
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any {
        when (kind) {
            0 -> {
                val navigator = content as VersionStore
                val viewModel = holder as WorkoutViewModel
                WorkoutHomeScreen(
                    { day: Int -> navigator.navigate("day/$day") },
                    NavLambda(navigator, 7),
                    FreeRunStart(viewModel),
                )
            }

            1 -> {
                val navigator = content as VersionStore
                val viewModel = holder as WorkoutViewModel
                // Starting from the summary passes 0L and an empty name, so no saved workout is
                // attached to the session.
                WorkoutSummaryScreen(
                    NavLambda(navigator, 6),
                    { plan: WorkoutPlan, env: Environment2, source: WorkoutSource ->
                        viewModel.startWorkout(plan, env, source, 0L, "")
                    },
                )
            }

            2 -> {
                val navigator = content as VersionStore
                val viewModel = holder as WorkoutViewModel
                // A saved workout is turned into a plan before starting: a MyWorkout with id 42
                // becomes WorkoutPlan(100, 42, intervals). Ids above Int.MAX_VALUE wrap in toInt.
                WorkoutDetailScreen(
                    NavLambda(navigator, 15),
                    { id: Long -> navigator.navigate("my_workout_edit/$id") },
                    { workout: MyWorkout, env: Environment2, source: WorkoutSource ->
                        val plan = WorkoutPlan(100, workout.id.toInt(), workout.toIntervals())
                        val d = workout.idOut
                        val name = workout.name
                        // Unlike branch 1, the workout's idOut and name go along with the plan.
                        viewModel.startWorkout(plan, env, source, d, name)
                    },
                )
            }

            else -> {
                // Here the four parameters carry the start phase, goal, environment and source
                // rather than composer data, and they are passed on in that same order.
                val inner = content as (Any?, Any?, Any?, Any?) -> Any?
                val errorHandler = holder as MutableState<Boolean>
                val startPhase = scope as ActivityType
                val goal = entry as WorkoutItemRow
                val env = composer as Environment2
                val source = changed as WorkoutSource
                // Reset the flag before forwarding the start request
                errorHandler.value = false
                inner(startPhase, goal, env, source)
            }
        }
        // Whatever the screens return is discarded, so callers always get Unit.
        return Unit
    }
}
