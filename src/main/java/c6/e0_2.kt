package c6

/** The moving time under the name WorkoutData gives it. */
typealias e0_2 = stats.MovingTime
