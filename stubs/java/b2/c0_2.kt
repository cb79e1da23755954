// Stand-in for Compose graphics' shape constants and colour helpers (obfuscated b2.c0_2): b is the
// rectangle shape, of type o0_2 (b2.o0_2, the type app.functions.o0_2 names too), A(color) a packed
// colour's ARGB int (Color.toArgb).
package b2

open class o0_2 : app.functions.o0_2()

object c0_2 {
    @JvmField val b = o0_2()

    @JvmStatic fun A(color: Long): Int = g1.StandInColors.toArgb(color)
}
