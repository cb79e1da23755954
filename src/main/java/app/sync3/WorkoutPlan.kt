package app.sync3

/**
 * A planned interval workout: a programme level and day (programme 100 is an own workout, with the
 * workout's id as the day) and its steps in order.
 */
data class WorkoutPlan(
    val level: Int,
    val day: Int,
    val steps: List<Interval>,
)
