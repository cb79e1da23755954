package workout

/** A finished run's pace in seconds per kilometre, with its fastest and slowest values. */
class PaceProfile(val minPace: Double, val maxPace: Double)
