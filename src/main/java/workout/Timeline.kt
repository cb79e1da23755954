package workout

import app.range.TimeRange
import app.sync3.ActivityType

/** The timeline's span: its start as a time in milliseconds and its length in seconds. */
class TimelineBounds(val startTime: Long, val duration: Double)

/** One phase of a run on its timeline, in seconds from the start. */
class TimelinePoint(val id: Long, val start: Double, val end: Double, val type: ActivityType)

/**
 * A finished run's timeline: its phases (laps) in seconds from the start, its heart-rate samples
 * (seconds, bpm) and the positions where the charts take a colour.
 */
class Timeline(
    val bounds: TimelineBounds,
    val laps: List<TimelinePoint>,
    val pulse: List<Pair<Double, Int>>,
    val samples: List<Double>,
) {
    /** The phases that overlap the range. */
    fun segmentsIn(range: TimeRange): List<TimelinePoint> =
        laps.filter { it.end > range.start && it.start < range.endInclusive }

    /** A window of halfWidth on each side of center, kept inside the timeline. */
    fun viewportAround(center: Double, halfWidth: Double): TimeRange =
        (center - halfWidth).coerceAtLeast(0.0)..(center + halfWidth).coerceAtMost(bounds.duration)

    /** The mean pulse of the samples within window seconds of the position, or null when there are none. */
    fun pulseAt(position: Double, window: Double): Int? {
        val near = pulse.filter { Math.abs(it.first - position) <= window }
        return if (near.isEmpty()) null else Math.round(near.sumOf { it.second }.toDouble() / near.size).toInt()
    }

    companion object {
        /** The phase under the position: the first that holds it. */
        fun pointAt(timeline: Timeline, position: Double): TimelinePoint? =
            timeline.laps.firstOrNull { position >= it.start && position <= it.end }
    }
}
