// Stand-in for Jetpack Navigation (androidx.navigation): a back stack of routes. A graph maps route
// patterns ("day/{level}") to their content; navigate pushes the matching destination with its
// arguments, popBackStack pops; the top entry is held in a stand-in state so that NavHost (in
// androidx.navigation.compose) recomposes with the new top destination's content.
package androidx.navigation

import android.os.Bundle

/** An argument's type: parses the route segment into the entry's arguments. */
class NavType<T>(val name: String, val put: (Bundle, String, String) -> Unit) {
    companion object {
        @JvmField val IntType = NavType<Int>("integer") { b, k, v -> b.putInt(k, v.toInt()) }
        @JvmField val LongType = NavType<Long>("long") { b, k, v -> b.putLong(k, v.toLong()) }
        @JvmField val StringType = NavType<String?>("string") { b, k, v -> b.putString(k, v) }
    }
}

class NavArgumentBuilder {
    var type: NavType<*> = NavType.StringType
}

class NamedNavArgument(val name: String, val type: NavType<*>)

fun navArgument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument =
    NavArgumentBuilder().apply(builder).let { NamedNavArgument(name, it.type) }

/** The destination's route under the library's inner name (destination.b.f). */
class NavDestinationImpl(@JvmField val f: String?)

/** A destination: its route pattern, typed arguments and content (a composable lambda). */
class NavDestination(val route: String?, val arguments: List<NamedNavArgument>, val content: Any?) {
    @JvmField val b = NavDestinationImpl(route)
    val id: Int = route.hashCode()

    /** The arguments when [path] matches this route's pattern, else null. */
    fun match(path: String): Bundle? {
        val pattern = (route ?: return null).split('/')
        val parts = path.split('/')
        if (pattern.size != parts.size) return null
        val args = Bundle()
        for (i in pattern.indices) {
            val p = pattern[i]
            if (p.startsWith("{") && p.endsWith("}")) {
                val name = p.substring(1, p.length - 1)
                val type = arguments.firstOrNull { it.name == name }?.type ?: NavType.StringType
                try {
                    type.put(args, name, parts[i])
                } catch (e: NumberFormatException) {
                    return null
                }
            } else if (p != parts[i]) {
                return null
            }
        }
        return args
    }

    companion object {
        /** The destination and its parents; a flat graph has no parents. */
        @JvmStatic
        val NavDestination.hierarchy: Sequence<NavDestination> get() = sequenceOf(this)
    }
}

/**
 * A destination on the back stack; as the library's, the owner of its screen's view models, made by the
 * activity's default factory with the destination's arguments as their SavedStateHandle.
 */
class NavBackStackEntry(@JvmField val b: NavDestination, val arguments: Bundle?) :
    androidx.lifecycle.ViewModelStoreOwner, androidx.lifecycle.HasDefaultViewModelProviderFactory {
    val destination: NavDestination get() = b

    @JvmField var host: Any? = null

    override val viewModelStore = androidx.lifecycle.ViewModelStore()

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = (host as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: androidx.lifecycle.ViewModelProvider.NewInstanceFactory()

    override val defaultViewModelCreationExtras: androidx.lifecycle.viewmodel.CreationExtras
        get() {
            val base = (host as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
            return androidx.lifecycle.viewmodel.MutableCreationExtras(base).apply {
                set(androidx.lifecycle.DEFAULT_ARGS_KEY, arguments ?: Bundle())
            }
        }
}

class NavGraph(val startDestinationRoute: String, val nodes: List<NavDestination>) {
    val startDestination: NavDestination
        get() = nodes.firstOrNull { it.route == startDestinationRoute } ?: error("No start destination $startDestinationRoute")

    fun findNode(path: String): Pair<NavDestination, Bundle>? {
        for (node in nodes) {
            val args = node.match(path) ?: continue
            return node to args
        }
        return null
    }
}

class NavGraphBuilder(val startDestination: String) {
    val destinations = ArrayList<NavDestination>()

    fun addDestination(destination: NavDestination) {
        destinations.add(destination)
    }

    fun build(): NavGraph = NavGraph(startDestination, destinations.toList())
}

class PopUpToBuilder {
    var inclusive: Boolean = false
    var saveState: Boolean = false
}

class NavOptionsBuilder {
    var launchSingleTop: Boolean = false
    var restoreState: Boolean = false
    var inclusive: Boolean = false
    var saveState: Boolean = false
    internal var popUpToId: Int? = null

    fun popUpTo(id: Int, popUpToBuilder: (PopUpToBuilder) -> Any? = {}) {
        popUpToId = id
        val b = PopUpToBuilder()
        popUpToBuilder(b)
        if (b.inclusive) inclusive = true
    }

    fun popUpTo(route: String, popUpToBuilder: (PopUpToBuilder) -> Any? = {}) = popUpTo(route.hashCode(), popUpToBuilder)
}

open class NavController(val context: android.content.Context) {
    private var navGraph: NavGraph? = null
    val backStack = ArrayList<NavBackStackEntry>()

    /** The top entry, read by NavHost and the tab bar (the Compose stand-in's state cell: a change recomposes them). */
    val currentEntryState = app.run.db.i1_2(null)

    /** The library's inner controller (navController.controller.graph()). */
    val controller: NavController get() = this

    var graph: NavGraph
        get() = navGraph ?: error("NavController has no graph")
        set(value) {
            if (navGraph === value) return
            navGraph = value
            backStack.clear()
            val start = value.startDestination
            backStack.add(NavBackStackEntry(start, start.match(start.route ?: "")).also { it.host = context })
            publish()
        }

    fun graph(): NavGraph = graph

    fun hasGraph(): Boolean = navGraph != null

    val currentBackStackEntry: NavBackStackEntry? get() = backStack.lastOrNull()

    val currentDestination: NavDestination? get() = currentBackStackEntry?.destination

    fun navigate(route: String) = navigate(route) {}

    fun navigate(route: String, builder: NavOptionsBuilder.() -> Unit) {
        val (destination, args) = graph.findNode(route) ?: throw IllegalArgumentException("Navigation destination $route is unknown")
        val options = NavOptionsBuilder().apply(builder)
        options.popUpToId?.let { id ->
            val index = backStack.indexOfLast { it.destination.id == id }
            if (index >= 0) {
                val keep = if (options.inclusive) index else index + 1
                while (backStack.size > keep) backStack.removeAt(backStack.size - 1).viewModelStore.clear()
            }
        }
        if (!(options.launchSingleTop && currentDestination === destination)) {
            backStack.add(NavBackStackEntry(destination, args).also { it.host = context })
        }
        publish()
    }

    fun popBackStack(): Boolean {
        if (backStack.size <= 1) return false
        backStack.removeAt(backStack.size - 1).viewModelStore.clear()
        publish()
        return true
    }

    fun navigateUp(): Boolean = popBackStack()

    private fun publish() {
        currentEntryState.value = backStack.lastOrNull()
    }
}

class NavHostController(context: android.content.Context) : NavController(context)
