// Stand-in for Compose's Density (obfuscated r3.c_2): dp to px with the display's density.
package r3

open class c_2(@JvmField val density: Float) {
    /** Dp.toPx(). */
    fun X(dp: Float): Float = dp * density
}
