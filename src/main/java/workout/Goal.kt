package workout

/** A free run's goal: none, a time in seconds or a distance in metres. */
sealed interface Goal

object NoGoal : Goal

data class GoalByTime(val seconds: Int) : Goal

data class GoalByDistance(val meters: Int) : Goal
