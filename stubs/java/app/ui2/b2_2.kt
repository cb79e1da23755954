// Stand-in for Material 3's Icon under the name app.ui2.b2_2 (the same as d1.b2_2): a placeholder shape.
package app.ui2

object b2_2 {
    @JvmStatic fun b(icon: Any?, contentDescription: String?, modifier: u1.r_2?, tint: Long, composer: g1.t_2, changed: Int, defaults: Int) =
        d1.b2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}
