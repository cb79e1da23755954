// Stand-in for Jetpack Compose's Rect (androidx.compose.ui.geometry): a plain value class.
package androidx.compose.ui.geometry

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float)
