// Stand-in for navigation-compose (androidx.navigation.compose): destinations built by composable(),
// rememberNavController, the entry state, and NavHost, which composes the top destination's content
// on the Compose stand-in (a content is a composable lambda (scope, entry, composer, changed) or a
// plain (scope, entry) function).
@file:Suppress("UNCHECKED_CAST")

package androidx.navigation.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

fun NavGraphBuilder.composable(route: String, arguments: List<NamedNavArgument> = emptyList(), content: Any) {
    addDestination(NavDestination(route, arguments, content))
}

fun rememberNavController(): NavHostController {
    val context = androidx.compose.ui.platform.LocalContext.current
    return remember { NavHostController(context) }
}

fun NavController.currentBackStackEntryAsState(): State<NavBackStackEntry?> = object : State<NavBackStackEntry?> {
    override fun getValue(): NavBackStackEntry? = currentEntryState.value as NavBackStackEntry?
}

fun NavHost(navController: NavHostController, startDestination: String, builder: NavGraphBuilder.() -> Unit) {
    if (!navController.hasGraph()) {
        navController.graph = NavGraphBuilder(startDestination).apply(builder).build()
        // As the library's NavHost does, the activity's back goes back a destination while there is one.
        (navController.context as? d.l)?.backHandlers?.add { navController.popBackStack() }
    }
    val entry = navController.currentEntryState.value as NavBackStackEntry? ?: return
    val composer = g1.t_2.composing()
    composer.startGroup(entry.destination.id)
    androidx.hilt.navigation.compose.StandInViewModels.withOwner(entry) {
        // A composable lambda (o1.d_2) hands on to its block.
        when (val content = entry.destination.content.let { (it as? o1.d_2)?.block ?: it }) {
            is Function4<*, *, *, *, *> -> (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(null, entry, composer, 0)
            is Function2<*, *, *> -> (content as Function2<Any?, Any?, Any?>).invoke(null, entry)
        }
    }
    composer.endGroup()
}

/** NavHost in a box laid out by [modifier] (the tab host passes the scaffold's padding). */
fun NavHost(navController: NavHostController, startDestination: String, modifier: androidx.compose.ui.Modifier, builder: NavGraphBuilder.() -> Unit) {
    g1.StandInText.container(g1.t_2.composing(), g1.StandInNode.Kind.BOX, modifier, 0, Runnable { NavHost(navController, startDestination, builder) })
}
