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
)
