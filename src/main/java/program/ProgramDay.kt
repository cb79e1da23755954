package program

import app.sync3.Interval

/**
 * A programme day as the day screen's cells read it: its number and its intervals in order. The
 * programme's days are [app.sync3.WorkoutPlan]s.
 */
open class ProgramDay(@JvmField val number: Int, @JvmField val intervals: List<Interval>)
