package app.main

import app.sync2.StatPulseEntity

/** A run's recorded heart-rate samples. */
class RunPulseAverage(val samples: List<StatPulseEntity>) {
    /** The rounded mean, 0 without samples. */
    fun averagePulse(): Int = if (samples.isEmpty()) 0 else Math.round(samples.sumOf { it.bpm }.toDouble() / samples.size).toInt()

    fun peakPulse(): Int = samples.maxOfOrNull { it.bpm } ?: 0
}
