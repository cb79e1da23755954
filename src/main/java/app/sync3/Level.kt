package app.sync3

import program.ProgramDay

data class Level2(
    val number: Int,
    val days: List<ProgramDay>,
    @JvmField val completedDays: Set<Int> = emptySet(),
    val highlighted: Boolean = false
) {
    /**
     * Returns the lowest day not yet completed; if every day is done, the highest day; with no
     * days, 1.
     */
    fun findNextDay(): Int {
        return days.map { it.number }.sorted().firstOrNull { it !in completedDays }
            ?: days.maxOfOrNull { it.number }
            ?: 1
    }
}
