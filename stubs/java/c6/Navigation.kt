// Stand-in for Jetpack Navigation's obfuscated names that the tab bar calls: c0_2 NavHostController,
// j_2 NavBackStackEntry, w_2 NavDestination, i_2.b the destination's hierarchy (see androidx.navigation).
package c6

typealias c0_2 = androidx.navigation.NavHostController
typealias j_2 = androidx.navigation.NavBackStackEntry
typealias w_2 = androidx.navigation.NavDestination

object i_2 {
    @JvmStatic
    fun b(destination: androidx.navigation.NavDestination): Sequence<androidx.navigation.NavDestination> = sequenceOf(destination)
}
