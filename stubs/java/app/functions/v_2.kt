// Stand-in for Compose's Color companion under the name app.functions.v_2: b copies a colour with
// another alpha (Color.copy(alpha)), g is Color.Transparent, c Color.White, f the transparent fill of
// an unselected programme day's circle.
package app.functions

object v_2 {
    @JvmField val g: Long = 0L

    /** Color.White. */
    @JvmField val c: Long = 0xFFFFFFFFL

    /** Color.Transparent, a circle's fill left to its border. */
    @JvmField val f: Long = 0L

    @JvmStatic fun b(alpha: Float, color: Long): Long = g1.StandInColors.withAlpha(alpha, color)
}
