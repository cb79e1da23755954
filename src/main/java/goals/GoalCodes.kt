package goals

import workout.Goal
import workout.GoalByDistance
import workout.GoalByTime
import workout.NoGoal

/** The code stored as task_goal_type and in the stat: 0 none, 1 time, 2 distance. */
fun goalTypeCode(goal: Goal): Int = when (goal) {
    NoGoal -> 0
    is GoalByTime -> 1
    is GoalByDistance -> 2
}

/** The stored goal value: seconds for a time goal, metres for a distance goal, else 0. */
fun goalValue(goal: Goal): Int = when (goal) {
    NoGoal -> 0
    is GoalByTime -> goal.seconds
    is GoalByDistance -> goal.meters
}
