// Stand-in for Compose's Color companion under the name app.functions.v_2: b copies a colour with
// another alpha (Color.copy(alpha)), g is Color.Transparent.
package app.functions

object v_2 {
    @JvmField val g: Long = 0L

    @JvmStatic fun b(alpha: Float, color: Long): Long = g1.StandInColors.withAlpha(alpha, color)
}
