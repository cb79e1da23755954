// Stand-in for Material 3's Surface in compiled form (obfuscated app.ui2.m6_2.a): a box in the given colour
// and shape around the content lambda.
package app.ui2

object m6_2 {
    @JvmStatic fun a(
        modifier: u1.r_2?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: Any?,
        content: Any?, composer: g1.t_2, changed: Int, defaults: Int,
    ) {
        val full = u1.StandInModifier.with(modifier, u1.StandInBackground(color, shape))
        g1.StandInText.container(composer, g1.StandInNode.Kind.BOX, full, 0) { g1.StandInText.content(content, composer) }
    }
}
