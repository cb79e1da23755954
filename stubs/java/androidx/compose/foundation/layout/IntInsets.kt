// Stand-in for Compose's WindowInsets(left, top, right, bottom) in pixels: the stand-in applies no
// window insets.
package androidx.compose.foundation.layout

fun WindowInsets(left: Int, top: Int, right: Int, bottom: Int): WindowInsets = WindowInsets(0)
