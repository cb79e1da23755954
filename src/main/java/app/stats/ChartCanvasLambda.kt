/*
 * Draws a bar chart on a full-size Canvas in four passes: horizontal grid lines with pre-measured
 * value labels, one rounded bar per bucket, an optional dashed reference line, and bottom axis
 * labels for chosen bars. Every vertical position comes from maxToY with the same scaleMin,
 * scaleStart and scaleEnd, so grid, bars and reference line share one scale. Later passes paint
 * over earlier ones, so bars cover the grid and the reference line sits on top of the bars.
 */
package app.stats

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import workout.StatsBucket
import kotlin.math.min

@Composable
fun ChartCanvas(
    values: List<Double>,
    slotWidth: Float,
    bars: List<StatsBucket>,
    referenceValue: Double?,
    referenceColor: Color,
    originX: Float,
    originY: Float,
    labelIndices: List<Int>,
    lineColor: Color,
    labels: List<TextLayoutResult>,
    height: Int,
    scaleMin: Double,
    scaleStart: Float,
    scaleEnd: Float,
    barColor: Color,
    selectedIndex: Int?,
    textMeasurer: TextMeasurer,
    labelFormatter: (Long) -> String,
    defaultTextColor: Color
) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // Background grid lines.
        values.forEachIndexed { i, v ->
            val y = maxToY(scaleMin, scaleStart, scaleEnd, v)
            drawLine(
                color = lineColor,
                start = Offset(originX, y),
                end = Offset(originY, y),
                strokeWidth = 1f
            )
            // Value label left of the line, vertically centered on it.
            val layout = labels[i]
            // values and labels are parallel lists: labels[i] is read for each values[i], so
            // labels must hold at least as many entries as values.
            val labelHeight = layout.size.height
            // The top edge is clamped to the canvas height, so labels on the highest or lowest
            // grid line stay fully visible instead of being cut off.
            drawText(
                textLayoutResult = layout,
                topLeft = Offset(
                    x = (height - layout.size.width).toFloat(),
                    y = (y - labelHeight / 2f).coerceIn(0f, (size.height - layout.size.height).toFloat())
                )
            )
        }

        // Bars, with partial bucket rendered lighter (reduced alpha).
        val barWidth = slotWidth * 0.72f
        bars.forEachIndexed { i, bucket ->
            if (bucket.value <= 0.0) return@forEachIndexed
            // The bar takes 72% of its slot and is centered in it; for example slotWidth 50 gives
            // barWidth 36 and a 7px margin on each side, so bar 2 starts at originX + 107.
            val x = originX + i * slotWidth + (slotWidth - barWidth) / 2f
            val y = maxToY(scaleMin, scaleStart, scaleEnd, bucket.value)
            // The bar runs from its value's y down to scaleStart, which acts as the baseline;
            // buckets with value 0 or less were skipped above, so only positive values get a bar.
            val h = scaleStart - y
            val color = if (bucket.isPartial) barColor.copy(alpha = 0.6f) else barColor
            // A partial bucket is dimmed twice, by the 0.6 color alpha and the 0.5 draw alpha;
            // otherwise, while a selection exists, every bar whose id differs from selectedIndex
            // drops to 0.45. Selection is matched on bucket.id, not on the list position i.
            val alpha = when {
                bucket.isPartial -> 0.5f
                selectedIndex != null && selectedIndex != bucket.id -> 0.45f
                else -> 1f
            }
            // Corner radius never exceeds half the bar width.
            val radius = min(4.dp.toPx(), barWidth / 2f)
            drawRoundRect(
                color = color,
                topLeft = Offset(x, y),
                size = Size(barWidth, h),
                cornerRadius = CornerRadius(radius, radius),
                alpha = alpha
            )
        }

        // Reference line (dashed).
        if (referenceValue != null) {
            // Uses the same scale as the bars, so the line lands exactly at the top of any bar
            // whose value equals referenceValue.
            val y = maxToY(scaleMin, scaleStart, scaleEnd, referenceValue)
            drawLine(
                color = referenceColor,
                start = Offset(originX, y),
                end = Offset(originY, y),
                strokeWidth = 1.2.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 3.dp.toPx()))
            )
        }

        // X-axis labels for a subset of bars, drawn at the bottom; the selected
        // bar's label is bold and uses the bar color.
        labelIndices.forEach { i ->
            val b = bars.getOrNull(i) ?: return@forEach
            val isPickedBar = selectedIndex != null && selectedIndex == b.id
            val text = labelFormatter(b.startMillis)
            val info = TextStyle(
                color = if (isPickedBar) barColor else defaultTextColor,
                fontSize = 8.sp,
                fontWeight = if (isPickedBar) FontWeight.Bold else FontWeight.Medium
            )
            // Axis labels are measured on every draw because their style depends on the current
            // selection, unlike the grid labels, which arrive pre-measured.
            val measured = textMeasurer.measure(text, info)
            val labelW = measured.size.width.toFloat()
            // Centered under the bar's slot, then clamped to the canvas width; for example originX
            // 0, slotWidth 40, i 0 and a 30px label give 20 - 15 = 5.
            val labelX = (originX + i * slotWidth + slotWidth / 2f - labelW / 2f)
                .coerceIn(0f, (size.width - labelW))
            drawText(
                textLayoutResult = measured,
                topLeft = Offset(x = labelX, y = (size.height - measured.size.height).toFloat())
            )
        }
    }
}
