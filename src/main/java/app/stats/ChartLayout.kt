/*
 * Draws two Compose canvas charts and provides three coordinate-mapping helpers. TrendChart plots
 * time-stamped points as a line with markers, reference lines after the latest best and a
 * least-squares trend line. BucketChart plots one bar per bucket on a rounded scale, and a tap
 * reports the index of the bucket under it. Both charts first measure their axis labels, then
 * reserve a left gutter as wide as the widest label, then map values into the remaining plot area
 * inside the shared chartHeight. Pace values are negated before plotting, so smaller paces sit
 * higher.
 */
package app.stats

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chart.computeAxisTicks
import app.sync3.ActivityType
import app.theme.activityColor
import workout.GoalType as Metric
import workout.StatsBucket
import workout.StatsPoint
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/**
 * Fixed height shared by both charts; the paddings and the plot height are taken out of it.
 */
val chartHeight = 150.dp

/**
 * Scales the y range from the data plus padding, not from zero. The x position is proportional to
 * each point's timestamp between the first and last point, so the list is expected in time order.
 */
@Composable
fun TrendChart(list: List<StatsPoint>, metric: Metric, axisLabel: (Double) -> String) {
    val accent    = MaterialTheme.colorScheme.primary
    val surface   = MaterialTheme.colorScheme.onSurfaceVariant
    val gridColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f)
    val paceColor = activityColor(ActivityType.Walk).copy(alpha = 0.8f)
    val axisColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)

    val textMeasurer = rememberTextMeasurer()
    val density      = LocalDensity.current

    // Negating pace flips its ordering, so lower pace values map nearer the top. An empty list
    // falls back to the fixed default range on the next two lines.
    val rawY  = list.map { if (metric == Metric.Pace) -it.value.toDouble() else it.value.toDouble() }
    val rawLo = rawY.minOrNull() ?: -600.0
    val rawHi = rawY.maxOrNull() ?: -300.0
    // Padding is at least 15 for pace or 4 otherwise, else 18% of the span. For example, values
    // 100..200 give pad max(4, 18) = 18, so the range is 82..218. Because the padding is never
    // zero, maxY - minY is always positive and yOf never divides by zero.
    val pad   = maxOf(if (metric == Metric.Pace) 15.0 else 4.0, (rawHi - rawLo) * 0.18)
    val minY  = rawLo - pad
    val maxY  = rawHi + pad

    val ticks      = remember(minY, maxY) { computeAxisTicks(minY, maxY) }
    val labelStyle = TextStyle(color = surface, fontSize = 8.sp)
    val labelLaid  = remember(ticks, surface) { ticks.map { textMeasurer.measure(axisLabel(it), labelStyle) } }
    // The widest measured tick label sets the gutter, so the plot's left edge shifts with the
    // label text.
    val yAxisLabelWidth = labelLaid.maxOfOrNull { it.size.width } ?: 0
    val chartStartUtc = list.firstOrNull()?.timeMillis ?: 0L
    val chartEndUtc   = list.lastOrNull()?.timeMillis ?: 0L
    val hasNewLevel   = list.any { it.isNewBest }

    // Ordinary least-squares fit of value over time in seconds, evaluated at the first and last
    // timestamps. For example, times 0, 1 and 2 s with values 1, 2 and 3 give means 1 and 2, num
    // 2, den 2, slope 1 and intercept 1, so the result is TrendLine(1, 3).
    val trendLine = remember(list) {
        if (list.size >= 3) {
            val xs = list.map { it.timeMillis.toDouble() / 1000.0 }
            val ys = list.map { if (metric == Metric.Pace) -it.value.toDouble() else it.value.toDouble() }
            val n = list.size.toDouble()
            val mx = xs.sum() / n; val my = ys.sum() / n
            val num = xs.zip(ys).sumOf { (x, y) -> (x - mx) * (y - my) }
            val den = xs.sumOf { (it - mx) * (it - mx) }
            // den is zero when all timestamps are equal, and then no trend line is drawn.
            if (den != 0.0) {
                val slope = num / den; val intercept = my - slope * mx
                TrendLine(intercept + slope * xs.first(), intercept + slope * xs.last())
            } else null
        } else null
    }

    BoxWithConstraints(Modifier.fillMaxWidth(1f).height(chartHeight)) {
        val rightPad  = with(density) { 12.dp.toPx() }
        val leftPad   = with(density) { 4.dp.toPx() }
        // Room for the widest y-axis label left of the axis line
        val labelGutter = yAxisLabelWidth + with(density) { 4.dp.toPx() }
        val topPad    = with(density) { 8.dp.toPx() }
        val botPad    = with(density) { 4.dp.toPx() }
        Canvas(Modifier.fillMaxSize()) {
            val w = size.width
            val h = size.height
            val chartW = w - leftPad - labelGutter - rightPad
            val chartH = h - topPad - botPad
            val plotLeft = leftPad + labelGutter
            // Linear map from time onto the plot width. When the first and last times coincide or
            // run backwards, every point is placed at plotLeft.
            fun xOf(millis: Long): Float { val div = chartEndUtc - chartStartUtc; return if (div <= 0L) plotLeft else plotLeft + ((millis - chartStartUtc).toDouble() / div * chartW).toFloat() }
            // Not clamped: the padding added above keeps every data value inside the plot
            // vertically.
            fun yOf(v: Double) = topPad + chartH - ((v - minY) / (maxY - minY) * chartH).toFloat()

            for ((idx, tick) in ticks.withIndex()) {
                val y = yOf(tick)
                drawLine(gridColor, Offset(plotLeft, y), Offset(w - rightPad, y), strokeWidth = 1.dp.toPx())
                drawText(labelLaid[idx], topLeft = Offset(leftPad, y - labelLaid[idx].size.height / 2f))
            }
            // Dashed vertical axis along the gutter edge, drawn after the grid so it sits on top
            // of it.
            drawLine(axisColor, Offset(plotLeft, topPad), Offset(plotLeft, topPad + chartH), strokeWidth = 2.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(6f, 4f), 0f))

            val segmentColor = if (metric == Metric.Pace) paceColor else accent

            // Level lines: only draw after the most recent new best, solid, laddered through misses
            val lastNewBestIdx = if (hasNewLevel) list.indexOfLast { it.isNewBest } else -1
            if (lastNewBestIdx >= 0) {
                val levelStrokePx = 1.5.dp.toPx()
                // Each segment sits at a point's own level and runs from the previous point's x to
                // the next point's x. For example, with five points and the last best at index 3,
                // index 3 spans x3 to x4 and index 4 spans x3 to the right edge.
                for (i in lastNewBestIdx until list.size) {
                    val p = list[i]
                    val y = yOf(if (metric == Metric.Pace) -p.value.toDouble() else p.value.toDouble())
                    // Start x: use the entry's x position for the new-best point, the previous point's x for fallback segments
                    val xStart = if (i == 0 || i == lastNewBestIdx) xOf(p.timeMillis) else xOf(list[i - 1].timeMillis)
                    val xEnd   = if (i + 1 < list.size) xOf(list[i + 1].timeMillis) else w - rightPad
                    // Skips zero-length or reversed segments, which happen when neighbouring
                    // timestamps are equal.
                    if (xEnd > xStart) drawLine(segmentColor.copy(alpha = 0.30f), Offset(xStart, y), Offset(xEnd, y), strokeWidth = levelStrokePx)
                }
            }

            // One polyline through all points in list order: the first point moves the pen and
            // each later point extends the line.
            val path = Path()
            list.forEachIndexed { i, p ->
                val x = xOf(p.timeMillis); val y = yOf(if (metric == Metric.Pace) -p.value.toDouble() else p.value.toDouble())
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            drawPath(path, color = segmentColor, style = Stroke(width = 2.dp.toPx()))

            val markerR = 2.5.dp.toPx()
            list.forEach { p ->
                drawCircle(accent, radius = markerR, center = Offset(xOf(p.timeMillis), yOf(if (metric == Metric.Pace) -p.value.toDouble() else p.value.toDouble())))
                // A smaller black dot inside the marker flags a new best.
                if (p.isNewBest) drawCircle(Color.Black, radius = markerR * 0.45f, center = Offset(xOf(p.timeMillis), yOf(if (metric == Metric.Pace) -p.value.toDouble() else p.value.toDouble())))
            }

            // Trend line (at least 3 points)
            trendLine?.let { tl ->
                drawLine(
                    color = surface.copy(alpha = 0.30f),
                    start = Offset(plotLeft, topPad + chartH - ((tl.startValue - minY) / (maxY - minY) * chartH).toFloat()),
                    end   = Offset(w - rightPad, topPad + chartH - ((tl.endValue - minY) / (maxY - minY) * chartH).toFloat()),
                    strokeWidth = 1.5.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(6f, 4f), 0f),
                )
            }
        }
    }
}

/**
 * Same mapping as xOf in TrendChart, but with explicit bounds. A non-positive span puts every time
 * at plotLeft. For example, start 0, end 100, plot 10..110 and time 25 give 35.
 */
fun timeToX(endTime: Long, startTime: Long, plotLeft: Float, plotRight: Float, time: Long): Float {
    val span = endTime - startTime
    return if (span <= 0L) plotLeft
    else plotLeft + ((time - startTime).toDouble() / span * (plotRight - plotLeft)).toFloat()
}

/**
 * Maps value onto pixels between bottom and top, clamped to that band. A zero range is divided by
 * 1 instead. For example, range 0..10 with value 15 clamps to top.
 */
fun rangeToY(maxY: Double, minY: Double, bottom: Float, top: Float, value: Double): Float {
    val div = maxY - minY
    val fraction = ((value - minY) / (if (div != 0.0) div else 1.0)).coerceIn(0.0, 1.0)
    return bottom - (fraction * (bottom - top)).toFloat()
}

/** The overview's bar chart, a bar a bucket; a tap selects one (SessionLaunchAction kind 0 restarts it). */
fun BucketChart(list: List<StatsBucket>, fixedMax: Double?, selectedIndex: Int?, timeScale: Boolean, axisLabel: (Double) -> String, bucketLabel: (StatsBucket) -> String, onSelectBucket: (Int) -> Unit, composer: g1.t_2, changed: Int) {
    // Every path through the body reaches the matching endRestartGroup at the end, because the
    // only early return is local to the remember block.
    val c = composer.startRestartGroup(1517712410)
    val accent  = MaterialTheme.colorScheme.primary
    val surface = MaterialTheme.colorScheme.onSurfaceVariant
    val gridColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f)
    val barColor  = activityColor(ActivityType.Walk).copy(alpha = 0.75f)

    val textMeasurer = rememberTextMeasurer()
    val density      = LocalDensity.current

    // Used for haptic feedback when a bucket is tapped
    val view = LocalView.current

    // The axis scale comes only from the bucket values; fixedMax positions markers but never
    // changes chartMax.
    val maxData = list.maxOfOrNull { it.value } ?: 0.0
    val step    = remember(maxData, timeScale) {
        // With no positive value, the axis is 0..1, so chartMax stays nonzero for the divisions
        // below.
        if (maxData <= 0) return@remember listOf(0.0, 1.0)
        val target = maxData / 3
        val magnitude: Double
        if (timeScale) {
            // Time scales pick the first minute-based step, converted to seconds, that covers a
            // third of the maximum. For example, a maximum of 2000 gives target 666.7, step 900
            // and ticks 0, 900, 1800, 2700.
            val steps = listOf(5.0, 10.0, 15.0, 30.0, 60.0, 120.0, 180.0, 360.0, 720.0).map { it * 60.0 }
            magnitude = steps.firstOrNull { it >= target } ?: steps.last()
        } else {
            // Otherwise the step is rounded to 1, 2, 5 or 10 times a power of ten. For example, a
            // maximum of 47 gives target 15.67, mag 10 and nice 1.567, so the step is 20.
            val mag = 10.0.pow(floor(log10(target)))
            val nice = target / mag
            magnitude = when { nice < 1.5 -> mag; nice < 3.5 -> 2 * mag; nice < 7.5 -> 5 * mag; else -> 10 * mag }
        }
        // The top tick is the first multiple of the step at or above the maximum. For 47 with step
        // 20, n is 3, giving ticks 0, 20, 40, 60.
        val n = ceil(maxData / magnitude).toInt()
        (0..n).map { it * magnitude }
    }
    val chartMax = step.last()

    val labelStyle = TextStyle(color = surface, fontSize = 8.sp)
    val labelLaid  = remember(step, surface) { step.map { textMeasurer.measure(axisLabel(it), labelStyle) } }
    val yAxisLabelWidth = labelLaid.maxOfOrNull { it.size.width } ?: 0
    // Labels every bucket up to 8 buckets; otherwise only every ceil(size/6)-th one. For example,
    // 20 buckets give indices 0, 4, 8, 12, 16.
    val step2     = remember(list.size) { if (list.size <= 8) list.indices.toList() else list.indices.filter { it % ceil(list.size / 6.0).toInt() == 0 } }

    BoxWithConstraints(Modifier.fillMaxWidth(1f).height(chartHeight)) {
        val rightPad  = with(density) { 12.dp.toPx() }
        val leftPad   = with(density) { 4.dp.toPx() }
        val labelGutter = yAxisLabelWidth + with(density) { 2.dp.toPx() }
        val topPad    = with(density) { 8.dp.toPx() }
        val botPad    = with(density) { 4.dp.toPx() }
        val plotLeft = leftPad + labelGutter
        Canvas(
            Modifier.fillMaxSize().pointerInput(list) {
                detectTapGestures { offset ->
                    val slotW = (size.width - plotLeft - rightPad) / list.size
                    // toInt truncates toward zero, so taps slightly left of plotLeft would give 0.
                    // The x check on the next line rejects them.
                    val i = ((offset.x - plotLeft) / slotW).toInt()
                    // Haptic feedback and selection happen only for a tap that lands inside an
                    // existing slot.
                    if (offset.x >= plotLeft && i in list.indices) {
                        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                        onSelectBucket(i)
                    }
                }
            }
        ) {
            val w = size.width
            val h = size.height
            val chartW = w - plotLeft - rightPad
            val chartH = h - topPad - botPad
            // The scale starts at zero, unlike TrendChart, so bar heights are proportional to
            // their values.
            fun yOf(v: Double) = topPad + chartH - ((v / chartMax) * chartH).toFloat()

            for ((idx, cv) in step.withIndex()) {
                val y = yOf(cv)
                drawLine(gridColor, Offset(plotLeft, y), Offset(w - rightPad, y), strokeWidth = 1.dp.toPx())
                drawText(labelLaid[idx], topLeft = Offset(leftPad, y - labelLaid[idx].size.height / 2f))
            }
            drawLine(gridColor.copy(alpha = 0.3f), Offset(plotLeft, topPad), Offset(plotLeft, topPad + chartH), strokeWidth = 1.dp.toPx())

            // Each bucket gets an equal slot, with 10% padding on each side, so a bar fills 80% of
            // its slot.
            val slotW = chartW / list.size; val barPad = slotW * 0.1f

            list.forEachIndexed { i, entry ->
                val barH = ((entry.value / chartMax) * chartH).toFloat()
                val barL = plotLeft + i * slotW + barPad; val barW = slotW - barPad * 2
                val top  = topPad + chartH - barH

                // The selected bucket shades its whole slot, padding included, behind the bar.
                if (i == selectedIndex) {
                    drawRect(color = accent.copy(alpha = 0.12f), topLeft = Offset(plotLeft + i * slotW, topPad), size = Size(slotW, chartH))
                }

                if (entry.value > 0) {
                    drawRect(color = barColor, topLeft = Offset(barL, top), size = Size(barW, barH))
                    val actValue = entry.actValue
                    // The overlay runs from the actValue level down to the bar top, and is at
                    // least 1 px tall.
                    if (actValue != null && fixedMax != null) {
                        val pvY = topPad + chartH - (actValue / chartMax * chartH).toFloat()
                        drawRect(color = accent.copy(alpha = 0.85f), topLeft = Offset(barL, pvY), size = Size(barW, (top - pvY).coerceAtLeast(1f)))
                    }
                } else if (fixedMax != null) {
                    drawRect(color = barColor, topLeft = Offset(barL, topPad + chartH - 2.dp.toPx()), size = Size(barW, 2.dp.toPx()))
                }

                if (entry.isNewBest) {
                    // The best marker sits at fixedMax when given, otherwise at the bar's own top.
                    val v = fixedMax ?: entry.value
                    drawCircle(accent, radius = 3.dp.toPx(), center = Offset(barL + barW / 2, topPad + chartH - (v / chartMax * chartH).toFloat()))
                }
            }

            // Bucket labels start at the bar's left edge, 3 dp below the plot bottom.
            step2.forEach { i ->
                drawText(textMeasurer = textMeasurer, text = bucketLabel(list[i]), topLeft = Offset(plotLeft + i * slotW + barPad, topPad + chartH + 3.dp.toPx()), style = TextStyle(color = surface, fontSize = 8.sp))
            }
        }
    }
    // When ending the group returns a scope, its update is set to a SessionLaunchAction built from
    // this call's arguments.
    c.endRestartGroup()?.let {
        it.update = SessionLaunchAction(list, fixedMax, selectedIndex, timeScale, axisLabel, bucketLabel, onSelectBucket, changed)
    }
}

/**
 * Like rangeToY but with zero as the floor. A non-positive max maps every value to bottom. For
 * example, max 60 with value 30 gives the midpoint.
 */
fun maxToY(max: Double, bottom: Float, top: Float, value: Double): Float {
    val fraction = if (max > 0) (value / max).coerceIn(0.0, 1.0) else 0.0
    return bottom - (fraction * (bottom - top)).toFloat()
}
