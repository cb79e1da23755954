// Stand-in for Compose foundation's column and box measure policies under the names ui.layout.w_2
// (columnMeasurePolicy), ui.layout.x_2 (the column policy type) and ui.layout.q_2 (the box policy),
// the same as f0.w_2, f0.x_2 and f0.q_2.
package ui.layout

class x_2(gravity: Int, spacing: Float) : g1.StandInPolicy(g1.StandInNode.Kind.COLUMN, gravity, spacing), s2.p0_2

object w_2 {
    @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: g1.t_2, changed: Int): x_2 =
        f0.w_2.a(arrangement, alignment, composer, changed).let { x_2(it.gravity, it.spacingDp) }
}

object q_2 {
    @JvmStatic fun d(alignment: Any?, propagateMinConstraints: Boolean): s2.p0_2 = f0.q_2.d(alignment, propagateMinConstraints)

    /** Box(modifier) with no content. */
    @JvmStatic fun a(modifier: u1.r_2?, composer: g1.t_2, changed: Int) = f0.q_2.a(modifier, composer, changed)
}
