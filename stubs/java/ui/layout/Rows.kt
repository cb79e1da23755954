// Stand-in for Compose foundation's row measure policy under the names ui.layout.v1_2 (the factory)
// and ui.layout.x1_2 (the policy type), the same as f0.v1_2 and f0.x1_2.
package ui.layout

open class x1_2(gravity: Int, spacing: Float) : g1.StandInPolicy(g1.StandInNode.Kind.ROW, gravity, spacing), s2.p0_2

object v1_2 {
    @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: g1.t_2, changed: Int): f0.x1_2 = f0.v1_2.a(arrangement, alignment, composer, changed)
}
