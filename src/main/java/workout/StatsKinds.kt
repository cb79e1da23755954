package workout

/** The history chart's trend: distance (default), pace or pulse. */
enum class GoalType(val id: Int) {
    Distance(0),
    Pace(1),
    Pulse(2),
}

/** The overview state's names for the metric, the period and a custom period's days [first, last] (SpanCallback's DateSpan). */
typealias Metric = GoalType
typealias RangePreset = PeriodType
typealias DateRange = Pair<Long, Long>
typealias DateSpan = DateRange

/**
 * The overview's period, in the order WorkoutStats.periodRange reads: 7 days, 5, 13 or 26 weeks, 12
 * months, 30 days (default), or a picked date range. A free user has the last 7 and 30 days; the
 * others are Pro.
 */
enum class PeriodType(val id: Int) {
    Days7(2),
    Weeks5(3),
    Weeks13(4),
    Weeks26(5),
    Months12(6),
    Days30(0),
    Custom(1);

    fun isAvailable(pro: Boolean): Boolean = pro || this == Days7 || this == Days30
}

/** How far a finished run got: too short to count, completed, or a share of its plan or goal. */
sealed class IntensityLevel {
    object ShortWorkout : IntensityLevel()
    object Completed : IntensityLevel()
    data class Percent(val value: Int) : IntensityLevel()
}

/** Pulse zones by the share of the maximum heart rate they start at. */
enum class RunPulseAverage(private val lowerBound: Double) {
    Recovery(0.0),
    Aerobic(0.6),
    Tempo(0.7),
    Threshold(0.8),
    Maximum(0.9);

    fun minRatio(): Double = lowerBound
}

/** The kinds of run_achievement rows (their tip), as the history lists them. */
enum class Achievement(val id: Int) {
    Distance(1),
    Duration(2),
    Pace(3),
    Comeback(4);

    companion object {
        /** Kinds kept when the run they came from is deleted (markAchievementsDeleted): none. */
        val list: List<Long> = emptyList()
    }
}
