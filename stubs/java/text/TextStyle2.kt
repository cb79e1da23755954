// Stand-in for Compose's TextStyle under the name text.TextStyle2 (a f3.q0_2): copy takes the
// code's argument list, of which the stand-in keeps colour, size, weight and line height.
package text

open class TextStyle2(color: Long, fontSize: Long, fontWeight: Any?, lineHeight: Long) :
    f3.q0_2(color, fontSize, fontWeight, 0L, 0, lineHeight, null, 0) {
    companion object {
        /** style.copy(...): zero colours and sizes keep the style's own. */
        @JvmStatic fun copy(
            style: f3.q0_2, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long,
            lineHeight: Long, fontFamily: Any?, textAlign: Any?, mask: Int,
        ): TextStyle2 = TextStyle2(
            if (color != 0L) color else style.color,
            if (fontSize != 0L) fontSize else style.fontSize,
            fontWeight ?: style.fontWeight,
            if (lineHeight != 0L) lineHeight else style.lineHeight,
        )
    }
}
