package app.sync3

/**
 * The phase of a workout: walking, running or fast running. code is what the run tables and the
 * programme store (run_statistic_detail.tip, run_tasks.tip); programIndex is the tip of an own
 * workout's item. Icons and colours follow the declaration order.
 */
enum class ActivityType(val code: Int, val programIndex: Int) {
    Walk(0, 0),
    Run(1, 1),
    FastRun(2, 2);

    /** Running phases count toward a run's duration, distance and pace; walking does not. */
    val isRunning: Boolean get() = this != Walk

    fun isTracked(): Boolean = isRunning

    companion object {
        /** The third phase under the names other screens give it. */
        @JvmField val Sprint = FastRun
        @JvmField val Fast = FastRun

        /** Unknown codes are walking. */
        @JvmStatic
        fun fromCode(code: Int): ActivityType = entries.firstOrNull { it.code == code } ?: Walk

        @JvmStatic
        fun fromProgramIndex(index: Int): ActivityType = entries.firstOrNull { it.programIndex == index } ?: Walk

        /** The phases present in types, in declaration order. */
        @JvmStatic
        fun distinctOf(types: List<ActivityType>): List<ActivityType> = entries.filter { it in types }
    }
}
