/*
 * Maps a kind number to one top-level screen and wires its callbacks to the shared navigator. Each
 * NavLambda gets a distinct number, and the id callbacks build routes directly. The composable
 * arguments are never read.
 */
package app.nav

import app.navigation.NavLambda
import app.navigation.VersionStore
import app.permission.ui.PermissionScreens
import app.profile.BackNavigationScreen
import app.profile.MainScreen
import app.stats.statsScreen
import app.workout.MyWorkoutsListScreen
import app.workout.WorkoutDialog
import app.workout2.WorkoutSummaryScreen

class NavScreen(
    private val navigator: VersionStore,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any {
        when (kind) {
            0 -> WorkoutSummaryScreen(NavLambda(navigator, 9))
            1 -> MainScreen(
                NavLambda(navigator, 10),
                NavLambda(navigator, 11),
                NavLambda(navigator, 12),
                NavLambda(navigator, 13),
                NavLambda(navigator, 14),
            )

            2 -> PermissionScreens.BackTopBar(NavLambda(navigator, 17))
            3 -> PermissionScreens.PermissionScreen(NavLambda(navigator, 3))
            4 -> app.ui4.ProComposables.ProScreen(NavLambda(navigator, 16))
            5 -> BackNavigationScreen(NavLambda(navigator, 8))
            // Both id callbacks append the Long to a route prefix, so id 5 opens "my_workout/5" or
            // "my_workout_edit/5".
            6 -> MyWorkoutsListScreen(
                NavLambda(navigator, 4),
                { id: Long -> navigator.navigate("my_workout/$id") },
                { id: Long -> navigator.navigate("my_workout_edit/$id") },
                NavLambda(navigator, 5),
            )
            7 -> WorkoutDialog(NavLambda(navigator, 2))

            else -> statsScreen { id: Long -> navigator.navigate("workout/$id") }
        }
        return Unit
    }
}
