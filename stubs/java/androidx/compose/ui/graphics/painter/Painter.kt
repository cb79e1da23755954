// Stand-in for Jetpack Compose's Painter: the stand-in shows images as placeholder shapes.
package androidx.compose.ui.graphics.painter

open class Painter
