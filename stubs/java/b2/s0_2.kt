// Stand-in for Compose's Shape under its obfuscated name b2.s0_2 (the modal sheet's, d1.k3_2.a): rounded
// corners of the given size in dp, as the stand-in's shapes.
package b2

open class s0_2(cornerDp: Float) : androidx.compose.foundation.shape.StandInRounded(cornerDp)
