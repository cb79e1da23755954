package workout

/** A finished run's pace samples (seconds from the start, seconds per kilometre), with the fastest and slowest values. */
class PaceProfile(val minPace: Double, val maxPace: Double, val samples: List<Pair<Double, Double>> = emptyList()) {
    /** The mean pace of the samples within window seconds of the position, or null when there are none. */
    fun paceAt(position: Double, window: Double): Double? {
        val near = samples.filter { Math.abs(it.first - position) <= window }
        return if (near.isEmpty()) null else near.sumOf { it.second } / near.size
    }
}
