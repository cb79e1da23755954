package app.chart

import android.view.HapticFeedbackConstants
import android.view.View
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/** A short haptic tick on the tapped view (period chips, chart taps). */
fun vibrateShort(view: View) {
    view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
}

/**
 * The grid values of a chart axis from [min] to [max]: a step of 1, 2 or 5 times a power of ten that
 * gives about four steps, from the first multiple of it at or above min. For 0..100 the step is 20.
 */
fun computeAxisTicks(min: Double, max: Double): List<Double> {
    val span = max - min
    if (span <= 0.0) return listOf(min)
    val raw = span / 4
    val mag = 10.0.pow(floor(log10(raw)))
    val nice = raw / mag
    val step = when { nice < 1.5 -> mag; nice < 3.5 -> 2 * mag; nice < 7.5 -> 5 * mag; else -> 10 * mag }
    val first = ceil(min / step) * step
    return generateSequence(first) { it + step }.takeWhile { it <= max + step * 1e-9 }.toList()
}
