// Stand-in for Jetpack Compose's DrawScope (androidx.compose.ui.graphics.drawscope): the drawing
// calls map one to one onto an android.graphics.Canvas (lines, rects, rounded rects, circles, arcs,
// paths, measured text); the stand-in's Canvas view runs onDraw with it.
package androidx.compose.ui.graphics.drawscope

import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density

sealed class DrawStyle

object Fill : DrawStyle()

/**
 * The miter and join values are kept but never set on the Paint, unlike Compose, which applies
 * both to stroked shapes.
 */
class Stroke(
    val width: Float = 0f, val miter: Float = 4f, val cap: StrokeCap = StrokeCap.Butt, val join: Any? = null,
    val pathEffect: PathEffect? = null,
) : DrawStyle()

open class DrawScope(val canvas: android.graphics.Canvas, val size: Size, density: Float) : Density(density) {
    val center: Offset get() = size.center

    internal fun paint(color: Color, alpha: Float, style: DrawStyle, strokeWidth: Float = 0f, cap: StrokeCap? = null,
                       pathEffect: PathEffect? = null) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color.toArgb()
        if (alpha < 1f) this.alpha = (this.alpha * alpha).toInt()
        if (style is Stroke) {
            this.style = Paint.Style.STROKE
            this.strokeWidth = style.width
            strokeCap = style.cap.paintCap
            style.pathEffect?.let { this.pathEffect = it.effect }
        } else if (strokeWidth > 0f || cap != null) {
            this.strokeWidth = strokeWidth
        }
        cap?.let { strokeCap = it.paintCap }
        pathEffect?.let { this.pathEffect = it.effect }
    }

    /**
     * colorFilter and blendMode are ignored by every draw call here, unlike Compose, which applies
     * them to the paint.
     */
    fun drawLine(color: Color, start: Offset, end: Offset, strokeWidth: Float = 0f, cap: StrokeCap = StrokeCap.Butt,
                 pathEffect: PathEffect? = null, alpha: Float = 1f, colorFilter: Any? = null, blendMode: Any? = null) {
        canvas.drawLine(start.x, start.y, end.x, end.y, paint(color, alpha, Fill, strokeWidth, cap, pathEffect).apply { style = Paint.Style.STROKE })
    }

    fun drawRect(color: Color, topLeft: Offset = Offset.Zero, size: Size = this.size, alpha: Float = 1f, style: DrawStyle = Fill,
                 colorFilter: Any? = null, blendMode: Any? = null) {
        canvas.drawRect(topLeft.x, topLeft.y, topLeft.x + size.width, topLeft.y + size.height, paint(color, alpha, style))
    }

    fun drawRoundRect(color: Color, topLeft: Offset = Offset.Zero, size: Size = this.size, cornerRadius: CornerRadius = CornerRadius.Zero,
                      style: DrawStyle = Fill, alpha: Float = 1f, colorFilter: Any? = null, blendMode: Any? = null) {
        canvas.drawRoundRect(RectF(topLeft.x, topLeft.y, topLeft.x + size.width, topLeft.y + size.height), cornerRadius.x,
            cornerRadius.y, paint(color, alpha, style))
    }

    fun drawCircle(color: Color, radius: Float = size.minDimension / 2f, center: Offset = this.center, alpha: Float = 1f,
                   style: DrawStyle = Fill, colorFilter: Any? = null, blendMode: Any? = null) {
        canvas.drawCircle(center.x, center.y, radius, paint(color, alpha, style))
    }

    fun drawArc(color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Offset = Offset.Zero,
                size: Size = this.size, alpha: Float = 1f, style: DrawStyle = Fill, colorFilter: Any? = null, blendMode: Any? = null) {
        canvas.drawArc(RectF(topLeft.x, topLeft.y, topLeft.x + size.width, topLeft.y + size.height), startAngle, sweepAngle,
            useCenter, paint(color, alpha, style))
    }

    fun drawPath(path: Path, color: Color, alpha: Float = 1f, style: DrawStyle = Fill, colorFilter: Any? = null, blendMode: Any? = null) {
        canvas.drawPath(path.path, paint(color, alpha, style))
    }

    /**
     * clipOp is ignored, so the clip always intersects, unlike Compose, where ClipOp.Difference
     * cuts the rectangle out.
     */
    fun clipRect(left: Float = 0f, top: Float = 0f, right: Float = size.width, bottom: Float = size.height,
                 clipOp: Any? = null, block: DrawScope.() -> Unit) {
        val saved = canvas.save()
        canvas.clipRect(left, top, right, bottom)
        block()
        canvas.restoreToCount(saved)
    }
}
