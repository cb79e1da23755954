// Stand-in for Compose's platform CompositionLocals (obfuscated v2.h1_2): h is LocalDensity; the
// stand-in ComposeView provides it from its display metrics.
package v2

object h1_2 {
    @JvmField val h = g1.StandInLocal { r3.c_2(1f) }
}
