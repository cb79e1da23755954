// Stand-in for Jetpack Compose's units (androidx.compose.ui.unit): Dp holds dp as a float;
// TextUnit packs sp or em as the stand-in's TextUnit long.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    operator fun plus(other: Dp) = Dp(value + other.value)
    operator fun minus(other: Dp) = Dp(value - other.value)
    operator fun times(other: Float) = Dp(value * other)
    operator fun times(other: Int) = Dp(value * other)
    operator fun div(other: Float) = Dp(value / other)
    operator fun div(other: Int) = Dp(value / other)
    operator fun div(other: Dp): Float = value / other.value
    operator fun unaryMinus() = Dp(-value)
    override fun compareTo(other: Dp) = value.compareTo(other.value)
    /**
     * Unspecified prints as NaN.dp here, unlike Compose, which prints Dp.Unspecified.
     */
    override fun toString() = "$value.dp"

    companion object {
        val Unspecified = Dp(Float.NaN)
    }
}

inline val Int.dp: Dp get() = Dp(toFloat())
inline val Float.dp: Dp get() = Dp(this)
inline val Double.dp: Dp get() = Dp(toFloat())
operator fun Int.times(other: Dp) = Dp(this * other.value)
operator fun Float.times(other: Dp) = Dp(this * other.value)
fun max(a: Dp, b: Dp): Dp = if (a >= b) a else b
fun min(a: Dp, b: Dp): Dp = if (a <= b) a else b

@JvmInline
value class TextUnit(val packed: Long) {
    val value: Float get() = java.lang.Float.intBitsToFloat(packed.toInt())
    val isSp: Boolean get() = (packed ushr 32) == 1L
    val isSpecified: Boolean get() = (packed ushr 32) != 0L
    operator fun times(other: Float) = TextUnit((packed and 0xffffffffL.inv()) or (java.lang.Float.floatToRawIntBits(value * other).toLong() and 0xffffffffL))

    companion object {
        val Unspecified = TextUnit(g1.StandInUnits.UNSPECIFIED)
    }
}

inline val Int.sp: TextUnit get() = TextUnit(g1.StandInUnits.sp(toFloat()))
inline val Float.sp: TextUnit get() = TextUnit(g1.StandInUnits.sp(this))
inline val Double.sp: TextUnit get() = TextUnit(g1.StandInUnits.sp(toFloat()))
inline val Int.em: TextUnit get() = TextUnit(g1.StandInUnits.em(toFloat()))
inline val Float.em: TextUnit get() = TextUnit(g1.StandInUnits.em(this))
inline val Double.em: TextUnit get() = TextUnit(g1.StandInUnits.em(toFloat()))

/** Density: dp to px. */
open class Density(val density: Float, val fontScale: Float = 1f) {
    fun Dp.toPx(): Float = value * density
    fun Dp.roundToPx(): Int = Math.round(value * density)
    fun Int.toDp(): Dp = Dp(this / density)
    fun Float.toDp(): Dp = Dp(this / density)
    // Em values are converted as if they were sp, unlike Compose, which throws for any unit but
    // sp.
    fun TextUnit.toPx(): Float = value * density * fontScale
}

data class IntOffset(val x: Int, val y: Int)
data class IntSize(val width: Int, val height: Int)
