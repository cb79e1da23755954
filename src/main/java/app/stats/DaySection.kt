/*
 * Groups workout rows under one day-start value, together with distance and seconds figures.
 */
package app.stats

data class DaySection(
    val dayStart: Long,
    val items: List<WorkoutItemRow>,
    val distanceM: Double,
    val seconds: Int,
)
