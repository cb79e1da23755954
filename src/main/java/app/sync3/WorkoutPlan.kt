package app.sync3

/**
 * A planned interval workout: a programme level and day (programme 100 is an own workout, with the
 * workout's id as the day) and its steps in order (intervals, the name the live screen's status bar reads).
 */
data class WorkoutPlan(
    val level: Int,
    val day: Int,
    @JvmField val intervals: List<Interval>,
) {
    val steps: List<Interval> get() = intervals
}
