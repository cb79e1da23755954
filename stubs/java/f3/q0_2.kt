// Stand-in for Compose's TextStyle (obfuscated f3.q0_2): colour, size, weight, alignment and line
// height; 0 colours and unspecified sizes mean "not set". The mask of the code's call is kept.
package f3

open class q0_2(
    @JvmField val color: Long,
    @JvmField val fontSize: Long,
    @JvmField val fontWeight: Any?,
    @JvmField val letterSpacing: Long,
    @JvmField val textAlign: Int,
    @JvmField val lineHeight: Long,
    @JvmField val fontFamily: Any?,
    @JvmField val mask: Int,
) : typography.TextStyle {
    companion object {
        /** copy(color, fontSize, fontWeight) with the defaults mask: a set bit 0, 1 or 2 keeps the style's own. */
        @JvmStatic fun a(
            style: q0_2, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, lineHeight: Long,
            fontFamily: Any?, textDecoration: Any?, mask: Int,
        ) = q0_2(
            if (mask and 1 == 0) color else style.color, if (mask and 2 == 0) fontSize else style.fontSize,
            if (mask and 4 == 0) fontWeight else style.fontWeight, style.letterSpacing, style.textAlign, style.lineHeight,
            style.fontFamily, style.mask,
        )
    }
}
