// Stand-in for Jetpack Navigation's obfuscated name that the tab bar calls: i_2.b the destination's hierarchy
// (see androidx.navigation).
package c6

object i_2 {
    @JvmStatic
    fun b(destination: androidx.navigation.NavDestination): Sequence<androidx.navigation.NavDestination> = sequenceOf(destination)
}
