/*
 * Draws one chart layer into a DrawScope, mapping x to pixels with interpolator.interpolate and y
 * with interpolateReverse. Each constructor stores its inputs in the untyped fields primary,
 * secondary and marker, which the draw method chosen by kind casts back, so their meaning depends
 * on which constructor was used. Both kinds finish with a larger dot at the selected moment when
 * one exists.
 */
package app.chart

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import app.series.SampleTrack
import kotlin.math.abs
import kotlin.math.max
import workout.ChartSeries
import workout.TimelineSelection

/**
 * Kind 0 draws a sampled line with its marked points; kind 1 draws series segments under a dashed threshold line.
 */
class TimeChartDrawer : (DrawScope, RangeInterpolator) -> Unit {
    /**
     * Set to 1 by the threshold constructor and 0 by the sample constructor; invoke sends any
     * value other than 0 to drawThreshold.
     */
    private val kind: Int
    private val primary: Any?
    private val lineColor: Color
    private val secondary: Any?
    private val marker: Any?
    private val dotColor: Color
    private val selection: TimelineSelection?
    private val timeOffset: Long
    private val selectionColor: Color

    constructor(
        threshold: Double?,
        lineColor: Color,
        label: TextLayoutResult,
        series: ChartSeries,
        dotColor: Color,
        selection: TimelineSelection?,
        selectionColor: Color
    ) {
        this.kind = 1
        this.primary = threshold
        this.lineColor = lineColor
        this.secondary = label
        this.marker = series
        this.dotColor = dotColor
        this.selection = selection
        this.timeOffset = 0L
        this.selectionColor = selectionColor
    }

    constructor(
        linePoints: List<Pair<Double, Int>>,
        lineColor: Color,
        selectedPoints: List<Pair<Double, Int>>,
        dotColor: Color,
        selection: TimelineSelection?,
        samples: SampleTrack,
        timeOffset: Long
    ) {
        this.kind = 0
        this.primary = linePoints
        this.lineColor = lineColor
        this.secondary = selectedPoints
        this.dotColor = dotColor
        this.selection = selection
        this.marker = samples
        this.timeOffset = timeOffset
        // drawFirst colours its selection dot with lineColor, so selectionColor goes unread for
        // this kind.
        this.selectionColor = Color.Unspecified
    }

    override fun invoke(scope: DrawScope, interpolator: RangeInterpolator) {
        when (kind) {
            0 -> drawFirst(scope, interpolator)
            else -> drawThreshold(scope, interpolator)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun drawFirst(scope: DrawScope, interpolator: RangeInterpolator) {
        val linePoints = primary as List<Pair<Double, Int>>
        val selectedPoint = secondary as List<Pair<Double, Int>>
        val track = marker as SampleTrack
        with(scope) {
            val offsets = linePoints.map {
                Offset(interpolator.interpolate(it.first), interpolator.interpolateReverse(it.second.toDouble()))
            }

            // With one offset or none no line is drawn, but the marked dots below still are.
            if (offsets.size > 1) {
                val path = buildSplinePath(offsets, null)
                drawPath(
                    path,
                    lineColor,
                    style = Stroke(2.dp.toPx())
                )
            }

            selectedPoint.forEach {
                drawDot(Offset(interpolator.interpolate(it.first), interpolator.interpolateReverse(it.second.toDouble())), dotColor, 2.5.dp)
            }

            val moment = selection?.moment
            if (moment != null) {
                // moment is in seconds and sample times in milliseconds: moment 12.5 with
                // timeOffset 1,000,000 gives point 1,012,500.
                val locPart = (moment * 1e3).toLong()
                val point = timeOffset + locPart
                // Samples more than this many seconds away are not matched
                val deltaValue = 3e1

                var nearest: Pair<Double, Int?>? = null
                // Keeps the closest sample within 30 s, the earlier on ties, and stops at the
                // first sample that is both later than point and out of range. With point 100,000
                // and samples at 80,000, 95,000 and 140,000 ms the distances are 20, 5 and 40 s,
                // so the 95,000 sample wins and the scan ends at 140,000.
                for (entry in track.samples) {
                    val number = entry.time - point
                    val abs = abs(number).toDouble() / 1e3
                    if (abs <= deltaValue && (nearest == null || abs < nearest.first)) nearest = abs to entry.value
                    if (entry.time > point && abs > deltaValue) break
                }
                // A nearest sample whose value is null draws no dot, even when another sample in
                // range has a value.
                val finalSelection = nearest?.second
                if (finalSelection != null) {
                    drawDot(Offset(interpolator.interpolate(moment), interpolator.interpolateReverse(finalSelection.toDouble())), lineColor, 5.dp)
                }
            }
        }
    }

    private fun drawThreshold(scope: DrawScope, interpolator: RangeInterpolator) {
        val threshold = primary as Double?
        val label = secondary as TextLayoutResult
        val series = marker as ChartSeries
        with(scope) {
            val right = interpolator.right
            if (threshold != null) {
                // This layer negates every value before mapping, for the threshold, segments,
                // points and selection alike, so it plots flipped vertically compared with kind 0.
                val y = interpolator.interpolateReverse(-threshold)
                drawLine(
                    lineColor.copy(alpha = 0.7f),
                    Offset(interpolator.left, y),
                    Offset(right, y),
                    strokeWidth = 1.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 3.dp.toPx()))
                )
                // Label sits above the line at the right edge, kept inside the chart
                val labelX = right - label.size.width - 4.dp.toPx()
                // If the line is closer to the top than the label's height plus 2 dp, the label is
                // pinned at interpolator.top and overlaps the line.
                val labelY = max(interpolator.top, y - label.size.height - 2.dp.toPx())
                drawText(label, topLeft = Offset(labelX, labelY))
            }

            // Each segment gets its own path, so the gaps between segments stay undrawn.
            for (segment in series.segments) {
                val offsets = segment.map {
                    Offset(interpolator.interpolate(it.time), interpolator.interpolateReverse(-it.value))
                }
                drawPath(buildSplinePath(offsets, null), dotColor, style = Stroke(2.dp.toPx()))
            }

            for (point in series.points) {
                drawDot(Offset(interpolator.interpolate(point.time), interpolator.interpolateReverse(-point.value)), dotColor, 2.5.dp)
            }

            val moment = selection?.moment
            if (moment != null) {
                // Here the lookup goes to ChartSeries with a window of 20.0, and the dot uses
                // selectionColor, unlike kind 0.
                val value = series.valueNear(moment, 20.0)
                if (value != null) {
                    drawDot(Offset(interpolator.interpolate(moment), interpolator.interpolateReverse(-value)), selectionColor, 5.dp)
                }
            }
        }
    }

}
