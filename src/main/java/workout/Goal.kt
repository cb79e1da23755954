package workout

/** A free run's goal: none, a time in seconds or a distance in metres. */
sealed interface Goal : WorkoutGoal

/** The goal under the name the live screen's goal progress (ValueContent) takes. */
sealed interface WorkoutGoal

object NoGoal : Goal

data class TimeGoal(@JvmField val targetSeconds: Int) : Goal {
    val seconds: Int get() = targetSeconds
}

/** The time goal under the name the engine and the free-run sheet use. */
typealias GoalByTime = TimeGoal

data class DistanceGoal(val meters: Int) : Goal {
    /** The goal in km, as the finish-early dialog's text (FinishTextContent) reads it. */
    @JvmField val targetDistance: Double = meters / 1000.0
}

/** The distance goal under the name the engine and the free-run sheet use. */
typealias GoalByDistance = DistanceGoal
