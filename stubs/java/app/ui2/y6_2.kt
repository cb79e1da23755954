// Stand-in for Material 3's Text (obfuscated app.ui2.y6_2): a TextView with the given text, colour,
// size and weight (or those of the style, else the content colour).
package app.ui2

object y6_2 {
    @JvmStatic fun b(
        text: Any?, modifier: Any?, color: Long, autoSize: Any?, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: g1.t_2, changed: Int, changed1: Int, defaults: Int,
    ) {
        val node = g1.StandInText.text(composer, text, modifier, color, fontSize, fontWeight, style)
        node.singleLine = maxLines == 1
    }
}
