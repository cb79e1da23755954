package workout

/** One pace sample: seconds from the start and seconds per kilometre. */
class PaceSample(val seconds: Double, val pace: Double)

/**
 * A finished run's pace: its unbroken segments of samples, the lone samples between them (gaps),
 * and the fastest and slowest values over both.
 */
class PaceData(val segments: List<List<PaceSample>>, val gaps: List<PaceSample>, val minPace: Double, val maxPace: Double) {
    /** Every sample in time order as (seconds, pace). */
    val samples: List<Pair<Double, Double>> = (segments.flatten() + gaps).sortedBy { it.seconds }.map { it.seconds to it.pace }

    /** The mean pace of the samples within window seconds of the position, or null when there are none. */
    fun paceAt(position: Double, window: Double): Double? {
        val near = samples.filter { Math.abs(it.first - position) <= window }
        return if (near.isEmpty()) null else near.sumOf { it.second } / near.size
    }
}

/** The pace, as the summary's Kotlin files (PaceProfile) and its loader (PaceChart) name it. */
typealias PaceProfile = PaceData

typealias PaceChart = PaceData

/** A run's track as the summary reads it: seconds from the start, distance so far, a new segment, altitude. */
class TrackPoint(val seconds: Double, val distance: Double, val newSegment: Boolean, val altitude: Double)

/** The track points of a run; indoor ones carry their own distance. */
class TrackSeries(val points: List<TrackPoint>, val indoor: Boolean, val skipped: Int)
