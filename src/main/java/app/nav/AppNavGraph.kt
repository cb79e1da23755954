/*
 * A function object whose behaviour is chosen by kind. The first public constructor gives kind 0,
 * which registers every composable route on the NavGraphBuilder it receives. The second public
 * constructor takes the same parameters in the opposite order and gives kind 1, which takes a
 * workout id, discards the cached value in the view model's workout state, then navigates to that
 * workout. The argument is untyped, so callers must pass a NavGraphBuilder for kind 0 and a Long
 * for any other kind, or the cast throws ClassCastException.
 */
package app.nav

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.workout3.WorkoutViewModel

class AppNavGraph private constructor(
    val kind: Int,
    val navController: NavController,
    val viewModel: WorkoutViewModel,
) : (Any?) -> Unit {

    /** Builds the navigation graph. */
    constructor(navController: NavController, viewModel: WorkoutViewModel) : this(0, navController, viewModel)

    /** Opens the workout with the given id. */
    constructor(viewModel: WorkoutViewModel, navController: NavController) : this(1, navController, viewModel)

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                (arg as NavGraphBuilder).apply {
                    composable(route = "program", content = composableLambdaInstance(-805012300, true, NavHostScreen(0, navController, viewModel)))
                    // Routes with a placeholder declare its type. "level" is parsed as Int and
                    // "id" as Long, so a route string whose segment is not a number of that type
                    // will not match.
                    composable(route = "day/{level}", arguments = listOf(navArgument("level") { type = NavType.IntType }), content = composableLambdaInstance(1610607211, true, NavHostScreen(1, navController, viewModel)))
                    composable(route = "my_workouts", content = composableLambdaInstance(773812268, true, SyncContinuation2(navController, 6)))
                    composable(route = "my_workout/{id}", arguments = listOf(navArgument("id") { type = NavType.LongType }), content = composableLambdaInstance(-62982675, true, NavHostScreen(2, navController, viewModel)))
                    composable(route = "my_workout_edit/{id}", arguments = listOf(navArgument("id") { type = NavType.LongType }), content = composableLambdaInstance(-899777618, true, SyncContinuation2(navController, 7)))
                    composable(route = "stats", content = composableLambdaInstance(-1736572561, true, SyncContinuation2(navController, 8)))
                    // This is the route the non-zero branch builds below. An id of 42 gives
                    // "workout/42", and LongType parses the 42 back into the id argument.
                    composable(route = "workout/{id}", arguments = listOf(navArgument("id") { type = NavType.LongType }), content = composableLambdaInstance(1721599792, true, SyncContinuation2(navController, 0)))
                    composable(route = "profile", content = composableLambdaInstance(884804849, true, SyncContinuation2(navController, 1)))
                    composable(route = "language", content = composableLambdaInstance(48009906, true, SyncContinuation2(navController, 2)))
                    composable(route = "permissions", content = composableLambdaInstance(-788785037, true, SyncContinuation2(navController, 3)))
                    composable(route = "pro", content = composableLambdaInstance(548685151, true, SyncContinuation2(navController, 4)))
                    composable(route = "profile_edit", content = composableLambdaInstance(-288109792, true, SyncContinuation2(navController, 5)))
                }
            }
            else -> {
                // Any kind other than 0 lands here.
                val workoutId = arg as Long
                val cache = viewModel.workoutState.cache
                // The old cached value is released and then cleared before navigating, so the
                // opened workout starts with an empty cache instead of the previous workout's
                // value.
                cache.value?.release()
                cache.value = null
                val route = "workout/" + workoutId
                navController.navigate(route)
            }
        }
    }
}
