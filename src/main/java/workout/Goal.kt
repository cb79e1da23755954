package workout

/** A free run's goal: none, a time in seconds or a distance in metres. */
sealed interface Goal : WorkoutGoal

/** The goal under the name the live screen's goal progress (ValueContent) takes. */
sealed interface WorkoutGoal

object NoGoal : Goal

data class TimeGoal(val seconds: Int) : Goal

/** The time goal under the name the engine and the free-run sheet use. */
typealias GoalByTime = TimeGoal

data class GoalByDistance(val meters: Int) : Goal
