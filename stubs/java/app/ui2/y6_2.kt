// Stand-in for Material 3's Text (obfuscated app.ui2.y6_2): a TextView with the given text, colour,
// size and weight (or those of the style, else the content colour), centred by a TextAlign of 3 (its ninth
// argument); `a` is LocalTextStyle, an empty style unless a theme provides one.
package app.ui2

object y6_2 {
    @JvmField val a = app.run.db.x2 {
        f3.q0_2(0L, g1.StandInUnits.UNSPECIFIED, null, g1.StandInUnits.UNSPECIFIED, 0, g1.StandInUnits.UNSPECIFIED, null, 0)
    }

    @JvmStatic fun b(
        text: Any?, modifier: Any?, color: Long, autoSize: Any?, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: g1.t_2, changed: Int, changed1: Int, defaults: Int,
    ) {
        val node = g1.StandInText.text(composer, text, modifier, color, fontSize, fontWeight, style)
        node.singleLine = maxLines == 1
        if ((textDecoration as? q3.k_2)?.value == 3) node.gravity = android.view.Gravity.CENTER_HORIZONTAL
    }
}
