/*
 * Groups a level's day plans; findNextDay returns the lowest uncompleted day, else the highest
 * day, else 1.
 */
package app.sync3

data class Level2(
    val number: Int,
    val days: List<WorkoutPlan>,
    @JvmField val completedDays: Set<Int> = emptySet(),
    val highlighted: Boolean = false
) {
    fun findNextDay(): Int {
        return days.map { it.day }.sorted().firstOrNull { it !in completedDays }
            ?: days.maxOfOrNull { it.day }
            ?: 1
    }
}
