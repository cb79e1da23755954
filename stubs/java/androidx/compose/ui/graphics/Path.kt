// Stand-in for Jetpack Compose's Path, PathEffect and StrokeCap: they wrap android.graphics ones.
package androidx.compose.ui.graphics

import android.graphics.DashPathEffect
import android.graphics.Paint

/**
 * Compose's Path is an interface made by a Path() factory; here it is a class wrapping
 * android.graphics.Path.
 */
class Path {
    val path = android.graphics.Path()
    fun moveTo(x: Float, y: Float) = path.moveTo(x, y)
    fun lineTo(x: Float, y: Float) = path.lineTo(x, y)
    fun close() = path.close()
    fun reset() = path.reset()
}

class PathEffect internal constructor(val effect: android.graphics.PathEffect) {
    companion object {
        fun dashPathEffect(intervals: FloatArray, phase: Float = 0f): PathEffect = PathEffect(DashPathEffect(intervals, phase))
    }
}

@JvmInline
value class StrokeCap(val value: Int) {
    val paintCap: Paint.Cap get() = when (value) { 1 -> Paint.Cap.ROUND; 2 -> Paint.Cap.SQUARE; else -> Paint.Cap.BUTT }

    companion object {
        val Butt = StrokeCap(0)
        val Round = StrokeCap(1)
        val Square = StrokeCap(2)
    }
}
