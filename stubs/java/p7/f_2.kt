// Stand-in for Compose foundation's scroll helpers (obfuscated p7.f_2): G is rememberSnapFlingBehavior;
// the stand-in has no fling physics.
package p7

object f_2 {
    object Fling

    @JvmStatic fun G(state: Any?, composer: g1.t_2): Any = Fling
}
