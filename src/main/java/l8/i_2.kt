package l8

import app.sync2.StatPulseEntity

/**
 * A run's recorded heart-rate samples, under the name WorkoutData and the summary's pulse chart give
 * them (a class, so that the chart's Java restart lambdas can name it); the loaders make them as
 * app.main.RunPulseAverage.
 */
open class i_2(val samples: List<StatPulseEntity>) {
    /** The rounded mean, 0 without samples. */
    fun averagePulse(): Int = if (samples.isEmpty()) 0 else Math.round(samples.sumOf { it.bpm }.toDouble() / samples.size).toInt()

    fun peakPulse(): Int = samples.maxOfOrNull { it.bpm } ?: 0

    /** The samples and their figures under the names the summary's heart-rate line (MapOverlayContent) reads. */
    @JvmField val payload: List<StatPulseEntity> = samples

    fun averageValue(): Int = averagePulse()

    fun maxValue(): Int = peakPulse()

    /** The rounded mean of the samples taken from one time to another (ms), or null when there are none. */
    fun average(from: Long, to: Long): Int? {
        val inside = samples.filter { it.date in from..to }
        return if (inside.isEmpty()) null else Math.round(inside.sumOf { it.bpm }.toDouble() / inside.size).toInt()
    }
}
