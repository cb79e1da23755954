// Stand-in for Compose foundation's WindowInsets under its obfuscated name f0.m2_2 (the scaffold's content
// insets, d1.g5.a): the stand-in's WindowInsets.
package f0

open class m2_2(sides: Int) : androidx.compose.foundation.layout.WindowInsets(sides)
