/*
 * A user workout as an ordered item list, which can be turned into intervals, summed into a
 * clock-style total and checked for validity.
 */
package app.sync3

/**
 * Своя тренировка: упорядоченный список интервалов.
 */
data class MyWorkout(
    val id: Long,
    @JvmField val name: String,
    val sort: Int,
    val idOut: Long,
    @JvmField val items: List<MyWorkoutItem>,
) : app.ui3.Workout {

    fun toIntervals(): List<Interval> {
        // Interval ids are list positions, starting at 0.
        return items.mapIndexed { idx, it -> Interval(idx, it.phase, it.seconds) }
    }

    fun formatTotalTime(): String {
        val total = items.sumOf { it.seconds }.coerceAtLeast(0)
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val seconds = total % 60
        // Hours appear only when needed: 3725 seconds gives 1:02:05, and 125 gives 2:05.
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%d:%02d", minutes, seconds)
        }
    }

    val isValid: Boolean
        get() = name.isNotBlank() && items.isNotEmpty()
}
