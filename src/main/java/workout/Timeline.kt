package workout

import app.range.TimeRange
import app.sync3.ActivityType
import app.main.RunPulseAverage
import app.sync2.RunStatisticDetailEntity
import app.sync2.RunStatisticEntity
import app.sync2.StatGpsEntity
import org.osmdroid.util.GeoPoint

/** The timeline's span: its start as a time in milliseconds and its length in seconds. */
class TimelineBounds(val startTime: Long, val duration: Double) {
    /** Seconds from the start of a time in milliseconds. */
    fun secondsAt(time: Long): Double = (time - startTime) / 1000.0

    /** The time in milliseconds of a position in seconds from the start. */
    fun timestampAt(seconds: Double): Long = startTime + Math.round(seconds * 1000)
}

/** The timeline's clock, as the summary's loader names it. */
typealias TimeAxis = TimelineBounds

/** One phase of a run on its timeline, in seconds from the start. */
class TimelinePoint(val id: Long, val start: Double, val end: Double, val type: ActivityType)

/**
 * A finished run's timeline: its phases (laps) in seconds from the start, its heart-rate samples
 * (seconds, bpm), the positions where the charts take a colour and the GPS track (seconds, position) for the map.
 */
class TimelineData(
    val bounds: TimelineBounds,
    val laps: List<TimelinePoint>,
    val pulse: List<Pair<Double, Int>>,
    val samples: List<Double>,
    val track: List<Pair<Double, GeoPoint>> = emptyList(),
) {
    val timeAxis: TimeAxis get() = bounds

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
        /**
         * The run's phases on a timeline in seconds from its start (times in run.db are in seconds),
         * its heart-rate samples, 200 colour samples and its GPS track; null without phases or a duration.
         */
        @JvmStatic
        fun of(run: RunStatisticEntity, details: List<RunStatisticDetailEntity>, pulse: RunPulseAverage, gps: List<StatGpsEntity>): Timeline? {
            if (details.isEmpty() || run.durationSec <= 0) return null
            val laps = details.map {
                val start = (it.tsStart - run.tsStart).toDouble()
                TimelinePoint(it.id, start, start + it.durationSec, ActivityType.fromCode(it.tip))
            }
            val duration = Math.max(run.durationSec.toDouble(), laps.maxOf { it.end })
            val bounds = TimelineBounds(run.tsStart * 1000L, duration)
            val beats = pulse.samples.map { bounds.secondsAt(it.date) to it.bpm }
            val track = gps.map { bounds.secondsAt(it.date) to GeoPoint(it.latitude, it.longitude) }
            return TimelineData(bounds, laps, beats, (0..200).map { duration * it / 200 }, track)
        }

        /** The phase under the position: the first that holds it. */
        fun pointAt(timeline: Timeline, position: Double): TimelinePoint? =
            timeline.laps.firstOrNull { position >= it.start && position <= it.end }
    }
}

/** The timeline, as the summary's Kotlin files name it. */
typealias Timeline = TimelineData
