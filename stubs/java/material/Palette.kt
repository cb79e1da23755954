// Stand-in for a Material 3 colour-scheme local under the names material.LocalPalette and material.Palette:
// its title, body and caption colours are the current scheme's onSurface, onSurface and onSurfaceVariant.
package material

class Palette(@JvmField val titleColor: Long, @JvmField val bodyColor: Long, @JvmField val captionColor: Long)

object LocalPalette {
    @JvmField val key = g1.StandInLocal {
        val scheme = g1.t_2.composing().k(d1.r0_2.a) as d1.q0_2
        Palette(scheme.q, scheme.q, scheme.s)
    }
}

/** BasicText(text, modifier, color, ..., fontSize, fontWeight, fontFamily, ..., style) in compiled form. */
object TextHelper {
    @JvmStatic fun BasicText(
        text: String, modifier: Any?, color: Long, autoSize: Any?, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: typography.TextStyle?, composer: g1.t_2, changed: Int, changed1: Int, defaults: Int,
    ) {
        g1.StandInText.text(composer, text, modifier, color, fontSize, fontWeight, (style as? typography.SourceTextStyle)?.style ?: style)
    }
}
