package app.sync3

import localization.Localization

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

    /** Fast running: the last seconds before it are counted down every half second. */
    fun isFast(): Boolean = this == FastRun

    /** The phase's name on screen and in the notification. */
    fun displayName(): String = Localization.getString(
        when (this) {
            Walk -> "walking"
            Run -> "running"
            FastRun -> "fast_running_short"
        }
    )

    /** The phase's name in the day screen's interval list (DayListContent). */
    fun label(): String = displayName()

    /** The phase's name as the voice announces it when it starts. */
    fun spokenName(): String = displayName()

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
