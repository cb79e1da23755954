package app.sync3

data class Level(
    val number: Int,
    val days: List<LevelDay>,
    val completedDays: Set<Int> = emptySet(),
    val isUnlocked: Boolean = false
) {
    /**
     * Returns the lowest day not yet completed; if every day is done, the highest day; with no
     * days, 1.
     */
    fun findNextDay(): Int {
        return days.map { it.dayNumber }.sorted().firstOrNull { it !in completedDays }
            ?: days.maxOfOrNull { it.dayNumber }
            ?: 1
    }
}
