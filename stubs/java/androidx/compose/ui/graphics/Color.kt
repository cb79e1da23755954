// Stand-in for Jetpack Compose's Color, shapes and brushes (androidx.compose.ui.graphics): Color is
// the packed long of the stand-in (sRGB ARGB in the high 32 bits).
package androidx.compose.ui.graphics

import g1.StandInColors

@JvmInline
value class Color(val value: ULong) {
    val packed: Long get() = value.toLong()
    val alpha: Float get() = (StandInColors.toArgb(packed) ushr 24) / 255f
    val red: Float get() = ((StandInColors.toArgb(packed) shr 16) and 0xff) / 255f
    val green: Float get() = ((StandInColors.toArgb(packed) shr 8) and 0xff) / 255f
    val blue: Float get() = (StandInColors.toArgb(packed) and 0xff) / 255f

    fun copy(alpha: Float = this.alpha, red: Float = this.red, green: Float = this.green, blue: Float = this.blue): Color =
        Color(red, green, blue, alpha)

    companion object {
        val Black = Color(0xff000000)
        val White = Color(0xffffffff)
        val DarkGray = Color(0xff444444)
        val Transparent = Color(0x00000000)
        val Unspecified = Color(StandInColors.UNSPECIFIED.toULong())
    }
}

fun Color(color: Long): Color = Color(StandInColors.fromArgb(color).toULong())
fun Color(color: Int): Color = Color(StandInColors.fromArgb(color.toLong() and 0xffffffffL).toULong())
fun Color(red: Float, green: Float, blue: Float, alpha: Float = 1f): Color {
    fun c(v: Float) = (v.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
    return Color(((c(alpha) shl 24) or (c(red) shl 16) or (c(green) shl 8) or c(blue)).toLong() and 0xffffffffL)
}
fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xff): Color =
    Color(((alpha shl 24) or (red shl 16) or (green shl 8) or blue).toLong() and 0xffffffffL)

fun Color.toArgb(): Int = StandInColors.toArgb(packed)
val Color.isSpecified: Boolean get() = StandInColors.isSpecified(packed)
val Color.isUnspecified: Boolean get() = !isSpecified

interface Shape

/** A rectangle. */
val RectangleShape: Shape = object : g1.StandInShape(0f), Shape {}

/** A brush: the stand-in paints its first colour. */
open class Brush(val colors: List<Color>) {
    companion object {
        /**
         * The start and end bounds are ignored and no gradient shader is made here, unlike
         * Compose, whose gradient factories return a LinearGradient spanning those points.
         */
        fun verticalGradient(colors: List<Color>, startY: Float = 0f, endY: Float = Float.POSITIVE_INFINITY): Brush = Brush(colors)
        fun horizontalGradient(colors: List<Color>, startX: Float = 0f, endX: Float = Float.POSITIVE_INFINITY): Brush = Brush(colors)
        fun linearGradient(colors: List<Color>): Brush = Brush(colors)
    }
}

class SolidColor(val value: Color) : Brush(listOf(value))
