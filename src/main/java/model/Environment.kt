package model

/** Where the workout is run; the id is stored as workout_env and task_env (workout.Environment2 names it too). */
enum class Environment(val id: Int) {
    Outdoor(0),
    Indoor(1),
}
