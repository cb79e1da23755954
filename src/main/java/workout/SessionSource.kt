package workout

/** What measures the workout; the code is stored as task_source and indoor_source. */
enum class SessionSource(val code: Int) {
    Phone(1),
}
