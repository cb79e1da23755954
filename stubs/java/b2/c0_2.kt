// Stand-in for Compose graphics' shape constants and colour helpers (obfuscated b2.c0_2): b is the
// rectangle shape, A(color) a packed colour's ARGB int (Color.toArgb).
package b2

object c0_2 {
    @JvmField val b: Any = g1.StandInShape(0f)

    @JvmStatic fun A(color: Long): Int = g1.StandInColors.toArgb(color)
}
