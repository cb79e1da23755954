package workout

/** Where the workout is run; the id is stored as workout_env and task_env. */
enum class Environment2(val id: Int) {
    Outdoor(0),
    Indoor(1),
}
