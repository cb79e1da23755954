// Stand-in for Material 3's NavigationBarItemColors under the name app.ui2.NavItemColors:
// selected icon a, selected text b, indicator c, unselected icon d, unselected text e, disabled icon f,
// disabled text g.
package app.ui2

open class NavItemColors(
    @JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long,
    @JvmField val e: Long, @JvmField val f: Long, @JvmField val g: Long,
)
