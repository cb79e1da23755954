package program

import app.sync3.Interval

/** One day of the training programme: its level, day number and intervals in order (run_tasks_day). */
data class ProgramDay(
    @JvmField val level: Int,
    @JvmField val number: Int,
    @JvmField val intervals: List<Interval>,
)
