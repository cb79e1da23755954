/*
 * Paints a cartesian chart into a DrawScope in layers, bottom to top. Inside a clip to the plot
 * rectangle, drawContent paints the series and the highlight range is shaded over it. Grid lines
 * and axis labels follow without a clip. A second clip then holds labelDrawer's output and a
 * dashed cursor. Every position goes through scale's xToPx and yToPx, so xValues and yValues are
 * data units and the label lists pair with them by index.
 */
package app.chart

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import kotlin.math.max
import workout.TimelineSelection

class CartesianChartDrawer(
    val scale: RangeInterpolator,
    val yValues: List<Number>,
    val gridColor: Color,
    val xValues: List<Number>,
    val drawContent: (DrawScope, RangeInterpolator) -> Unit,
    val highlight: TimelineSelection?,
    val minRange: Double,
    val highlightColor: Color,
    val yLabels: List<TextLayoutResult>,
    val labelOffset: Int,
    val xLabels: List<TextLayoutResult>,
    val labelDrawer: (DrawScope, RangeInterpolator) -> Unit,
    val cursorColor: Color,
) : (DrawScope) -> Unit {

    override fun invoke(sp: DrawScope) {
        val scale = scale
        val left = scale.left
        val bottom = scale.bottom
        val top = scale.top
        val right = scale.right

        with(sp) {
            clipRect(left, top, right, bottom) {
                drawContent(this, scale)

                // Highlight selection range
                val range = highlight?.range
                // Skips a null, empty or reversed range: an end equal to or before the start draws
                // nothing.
                if (range != null && range.endInclusive > range.start) {
                    val x1 = scale.xToPx(range.start)
                    // Gives the band a minimum width of one percent of minRange. With minRange 600
                    // and a range of 100 to 101, the end becomes max(101, 106) = 106, so a brief
                    // selection still shows.
                    val x2 = scale.xToPx(max(range.endInclusive, 0.01 * minRange + range.start))
                    drawRect(
                        color = highlightColor,
                        topLeft = Offset(x1, top),
                        size = Size(x2 - x1, bottom - top)
                    )
                }
            }

            // Draw grid lines
            for (y in yValues) {
                // These lines span the plot width and are drawn after the content and highlight,
                // so they sit on top of both.
                val sy = scale.yToPx(y.toDouble())
                drawLine(
                    color = gridColor,
                    start = Offset(scale.left, sy),
                    end = Offset(scale.right, sy),
                    strokeWidth = 1f
                )
            }
            for (x in xValues) {
                val sx = scale.xToPx(x.toDouble())
                drawLine(
                    color = gridColor,
                    start = Offset(sx, top),
                    end = Offset(sx, bottom),
                    strokeWidth = 1f
                )
            }

            // Draw Y axis labels, right-aligned at labelOffset and kept inside the canvas
            yValues.forEachIndexed { i, y ->
                val label = yLabels[i]
                // yLabels[i] pairs with yValues[i], so yLabels needs at least as many entries. The
                // label is centred on its line, then clamped: with sy 5 and height 20, the top of
                // -5 becomes 0. A label taller than the canvas makes coerceIn throw, because its
                // upper bound then falls below 0.
                val sy = scale.yToPx(y.toDouble())
                val labelHeight = label.size.height.toFloat()
                val labelTop = (sy - labelHeight / 2f).coerceIn(0f, size.height - labelHeight)
                drawText(
                    label,
                    topLeft = Offset((labelOffset - label.size.width).toFloat(), labelTop)
                )
            }

            // Draw X axis labels along the bottom edge, kept inside the canvas
            xValues.forEachIndexed { i, x ->
                val label = xLabels[i]
                val sx = scale.xToPx(x.toDouble())
                val labelWidth = label.size.width.toFloat()
                // Labels are centred on their line and pushed in at either edge. The top is taken
                // from the whole canvas height, not from the plot bottom.
                val labelLeft = (sx - labelWidth / 2f).coerceIn(0f, size.width - labelWidth)
                val labelTop = size.height - label.size.height
                drawText(label, topLeft = Offset(labelLeft, labelTop))
            }

            // Cursor and label layer
            clipRect(scale.left, scale.top, scale.right, scale.bottom) {
                labelDrawer(this, scale)
                val cursor = highlight?.cursor
                if (cursor != null) {
                    // Dashes are 4 dp on and 3 dp off, and the line is 1 dp wide, all converted
                    // with the scope's density.
                    val x = scale.xToPx(cursor)
                    drawLine(
                        color = cursorColor,
                        start = Offset(x, top),
                        end = Offset(x, bottom),
                        strokeWidth = 1.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 3.dp.toPx()))
                    )
                }
            }
        }
    }
}
