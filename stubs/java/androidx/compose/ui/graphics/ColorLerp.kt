// Stand-in for Jetpack Compose's lerp(Color, Color, Float) (androidx.compose.ui.graphics): a straight
// blend of each sRGB channel and alpha.
package androidx.compose.ui.graphics

fun lerp(start: Color, stop: Color, fraction: Float): Color {
    fun mix(a: Float, b: Float) = a + (b - a) * fraction.coerceIn(0f, 1f)
    return Color(mix(start.red, stop.red), mix(start.green, stop.green), mix(start.blue, stop.blue), mix(start.alpha, stop.alpha))
}
