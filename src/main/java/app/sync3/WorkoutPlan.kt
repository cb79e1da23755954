package app.sync3

import program.ProgramDay

/**
 * A planned interval workout: a programme level and day (programme 100 is an own workout, with the
 * workout's id as the day) and its steps in order (intervals, the name the live screen's status bar
 * and the day screen read, of ProgramDay); the
 * level is planKind to the finish-early dialog's text.
 */
data class WorkoutPlan(
    @JvmField val planKind: Int,
    val day: Int,
    val steps: List<Interval>,
) : ProgramDay(day, steps) {
    val level: Int get() = planKind
}
