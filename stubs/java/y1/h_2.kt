// Stand-in for Compose's draw modifiers (obfuscated y1.h_2): b is clip (not drawn by the stand-in),
// a is alpha (the view's alpha).
package y1

object h_2 {
    @JvmStatic fun b(modifier: u1.r_2?, shape: Any?): u1.r_2 = modifier ?: u1.o_2.a

    @JvmStatic fun a(modifier: u1.r_2?, alpha: Float): u1.r_2 = u1.StandInModifier.with(modifier, u1.StandInAlpha(alpha))
}
