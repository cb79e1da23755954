/*
 * Either navigates to a route built from an id, or configures a NavigateBuilder, depending on
 * kind. Kinds 0 to 4 append p1 to a route prefix. Kind 5 and every other kind pop back to the
 * graph's start destination.
 */
package app.nav

import app.navigation.NavigateBuilder
import app.navigation.VersionStore

class RouteAction(
    private val navigator: VersionStore,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // A Long of 12 gives "my_workout/12". A boxed Int here throws ClassCastException.
                val s = "my_workout/" + (p1 as Long)
                navigator.navigate(s)
            }

            1 -> {
                val s = "my_workout_edit/" + (p1 as Long)
                navigator.navigate(s)
            }

            2 -> {
                val s = "workout/" + (p1 as Long)
                navigator.navigate(s)
            }

            3 -> {
                // Only this route takes an Int, so a Long day fails the cast.
                val s = "day/" + (p1 as Int)
                navigator.navigate(s)
            }

            // This gives the same route as kind 1.
            4 -> {
                val s = "my_workout_edit/" + (p1 as Long)
                navigator.navigate(s)
            }

            5 -> {
                val builder = p1 as NavigateBuilder
                // The start destination is read from the graph each time the action runs. Kind 5
                // and the else branch differ only in the LambdaDispatcher number.
                builder.popUpTo(navigator.controller.graph().startDestination.id, LambdaDispatcher(1))
                builder.inclusive = true
                builder.saveState = true
            }

            else -> {
                val builder = p1 as NavigateBuilder
                builder.popUpTo(navigator.controller.graph().startDestination.id, LambdaDispatcher(0))
                builder.inclusive = true
                builder.saveState = true
            }
        }
        return Unit
    }
}
