// Stand-in for Compose foundation's scroll helpers (obfuscated p7.f_2): G is rememberSnapFlingBehavior;
// the stand-in has no fling physics. B is the chevron icon that ends the profile card's rows.
package p7

object f_2 {
    object Fling

    @JvmStatic fun B(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.ui.graphics.vector.ImageVector("ChevronRight")

    @JvmStatic fun G(state: Any?, composer: g1.t_2): Any = Fling
}
