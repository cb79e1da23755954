// Stand-in for Jetpack Compose's text measuring for drawing (TextMeasurer, drawText): the platform
// Paint gives a line's width and height, and the text is drawn on one line.
package androidx.compose.ui.text

import android.graphics.Paint
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize

class TextLayoutResult(val text: String, val paint: Paint) {
    val size: IntSize = IntSize(Math.ceil(paint.measureText(text).toDouble()).toInt(),
        Math.ceil((paint.fontMetrics.descent - paint.fontMetrics.ascent).toDouble()).toInt())
}

class TextMeasurer(private val density: Float) {
    fun measure(text: String, style: TextStyle = TextStyle.Default): TextLayoutResult {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = (if (style.fontSize.isSp) style.fontSize.value else 14f) * density
        paint.color = if (style.color.value != Color.Unspecified.value) style.color.toArgb() else android.graphics.Color.BLACK
        if ((style.fontWeight?.weight ?: 400) >= 600) paint.isFakeBoldText = true
        return TextLayoutResult(text, paint)
    }

    fun measure(text: AnnotatedString, style: TextStyle = TextStyle.Default): TextLayoutResult = measure(text.text, style)
}

@Composable
fun rememberTextMeasurer(cacheSize: Int = 8): TextMeasurer {
    val density = (g1.t_2.composing().k(g1.StandInPlatform.density) as androidx.compose.ui.unit.Density).density
    return androidx.compose.runtime.remember { TextMeasurer(density) }
}

/**
 * alpha, shadow, textDecoration, drawStyle and blendMode are ignored here, unlike Compose's
 * drawText, which applies each one.
 */
fun DrawScope.drawText(textLayoutResult: TextLayoutResult, color: Color = Color.Unspecified, topLeft: Offset = Offset.Zero,
                       alpha: Float = Float.NaN, shadow: Any? = null, textDecoration: Any? = null, drawStyle: Any? = null,
                       blendMode: Any? = null) {
    val paint = Paint(textLayoutResult.paint)
    if (color.value != Color.Unspecified.value) paint.color = color.toArgb()
    canvas.drawText(textLayoutResult.text, topLeft.x, topLeft.y - paint.fontMetrics.ascent, paint)
}

fun DrawScope.drawText(textMeasurer: TextMeasurer, text: String, topLeft: Offset = Offset.Zero, style: TextStyle = TextStyle.Default) =
    drawText(textMeasurer.measure(text, style), topLeft = topLeft)
