// Stand-in for Compose graphics' shape constants (obfuscated b2.c0_2): b is the rectangle shape.
package b2

object c0_2 {
    @JvmField val b: Any = g1.StandInShape(0f)
}
