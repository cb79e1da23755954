// Stand-in for Compose's RectangleShape under the obfuscated names app.functions.c0_2.b (the shape)
// and app.functions.o0_2 (its type).
package app.functions

open class o0_2 : g1.StandInShape(0f, false)

object c0_2 {
    @JvmField val b = o0_2()
}
