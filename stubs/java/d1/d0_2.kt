// Stand-in for Material 3's buttons and dividers (obfuscated d1.d0_2): g is TextButton (its content
// in the primary colour, clickable), c is HorizontalDivider, h VerticalDivider.
package d1

import g1.StandInNode.Kind
import g1.StandInText
import u1.StandInClick
import u1.StandInFill
import u1.StandInModifier
import u1.StandInPadding
import u1.StandInSize

object d0_2 {
    @JvmStatic fun g(
        onClick: Any?, modifier: u1.r_2?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, content: Any?,
        composer: g1.t_2, changed: Int, defaults: Int,
    ) {
        val isEnabled = (defaults and 4) != 0 || enabled
        var full = StandInModifier.with(modifier, StandInPadding(12f, 8f, 12f, 8f))
        if (isEnabled) full = StandInModifier.with(full, StandInClick(onClick))
        // shape, colors and border are ignored: the content always takes the primary colour, even
        // when disabled, where the library fades it.
        val primary = (composer.k(r0_2.a) as q0_2).a
        StandInText.container(composer, Kind.ROW, full, android.view.Gravity.CENTER) {
            StandInText.withContentColor(composer, primary) { StandInText.content(content, f0.StandInRowScope, composer) }
        }
    }

    @JvmStatic fun c(modifier: u1.r_2?, thickness: Float, color: Long, composer: g1.t_2, changed: Int, defaults: Int) {
        val node = g1.StandInNode(Kind.SPACER)
        node.modifier = StandInModifier.with(StandInModifier.with(modifier, StandInFill(1f, Float.NaN)),
            StandInSize(Float.NaN, if ((defaults and 2) != 0) 1f else thickness))
        node.background = color
        composer.emit(node)
    }

    @JvmStatic fun h(thickness: Float, defaults: Int, color: Long, composer: g1.t_2, modifier: u1.r_2?) {
        val node = g1.StandInNode(Kind.SPACER)
        node.modifier = StandInModifier.with(modifier, StandInSize(if ((defaults and 2) != 0) 1f else thickness, Float.NaN))
        node.background = color
        composer.emit(node)
    }
}
