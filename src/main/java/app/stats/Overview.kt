package app.stats

import app.sync2.RunStatisticEntity
import format.formatDistanceWithUnit
import format.formatFeetInches
import localization.Localization
import workout.GoalType
import workout.IntensityLevel
import workout.PeriodType
import workout.StatsBucket
import workout.StatsPoint
import workout.WorkoutUtils
import java.util.Calendar

/**
 * One period of the overview: its range [start, end) in millis, the chart's buckets (days, weeks or
 * months) and per-run points of the chosen metric, and the totals of the runs in it.
 */
class Overview(
    val start: Long,
    val end: Long,
    val buckets: List<StatsBucket>,
    val points: List<StatsPoint>,
    val count: Int,
    val distanceM: Double,
    val seconds: Int,
    val streak: Int,
)

/** A run's start in millis (run_statistic.tsStart is in seconds). */
val RunStatisticEntity.startMillis: Long get() = tsStart * 1000

/**
 * The range of [period] ending with today, as WorkoutStats.periodRange lays it out: 7 or 30 days up
 * to the end of today, 5, 13 or 26 weeks up to the end of this week, 12 months up to the end of this
 * month; Custom is the chosen days [first, last] of [custom] (the 30 days while none is chosen). A
 * negative [offset] moves the range that many periods back.
 */
fun periodRange(period: PeriodType, now: Long, custom: Pair<Long, Long>? = null, offset: Int = 0): Pair<Long, Long> {
    if (offset != 0) {
        // [offset] whole periods back (negative) or forward: as many days, or 12 months for 12 months.
        val (start, end) = periodRange(period, now, custom)
        if (period == PeriodType.Months12) return addMonths(12 * offset, start) to addMonths(12 * offset, end)
        val days = Math.round((end - start) / 86_400_000.0).toInt() * offset
        return addDays(days, start) to addDays(days, end)
    }
    val end = addDays(1, startOfDay(now))
    if (period == PeriodType.Custom && custom != null) return custom.first to addDays(1, custom.second)
    return when (period) {
        PeriodType.Days7 -> addDays(-7, end) to end
        PeriodType.Weeks5, PeriodType.Weeks13, PeriodType.Weeks26 -> {
            val weeks = when (period) { PeriodType.Weeks5 -> 5; PeriodType.Weeks13 -> 13; else -> 26 }
            val weekEnd = addDays(7, startOfWeek(now))
            addDays(-7 * weeks, weekEnd) to weekEnd
        }
        PeriodType.Months12 -> {
            val monthEnd = addMonths(1, startOfMonth(now))
            addMonths(-12, monthEnd) to monthEnd
        }
        PeriodType.Days30, PeriodType.Custom -> addDays(-30, end) to end
    }
}

fun startOfWeek(millis: Long): Long {
    val calendar = Localization.calendar()
    calendar.timeInMillis = startOfDay(millis)
    // Monday-first weeks, as the calendar sheet shows them.
    val back = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
    return addDays(-back, calendar.timeInMillis)
}

/** A run's value for [metric]: distance in km, pace in seconds per km (0 without distance), or average pulse. */
fun metricValue(workout: RunStatisticEntity, metric: GoalType): Double = when (metric) {
    GoalType.Distance -> workout.distanceM / 1000.0
    GoalType.Pace -> if (workout.distanceM <= 0.0) 0.0 else workout.durationSec / (workout.distanceM / 1000.0)
    GoalType.Pulse -> workout.hrAvg.toDouble()
}

/**
 * Sums the runs of [period] into the overview. Short runs (under a minute) are left out, as in all
 * stats. Buckets are days for 7 and 30 days, weeks for the week periods and months for 12 months;
 * a bucket holds the metric's sum (distance) or average (pace, pulse) of its runs. A point is each
 * run with a value; it starts a new level when it beats every earlier one (farther, faster, lower pulse).
 */
fun buildOverview(workouts: List<RunStatisticEntity>, period: PeriodType, metric: GoalType, now: Long, custom: Pair<Long, Long>? = null, offset: Int = 0): Overview {
    val (start, end) = periodRange(period, now, custom, offset)
    val runs = workouts
        .filter { it.tsStart > 0L && it.startMillis >= start && it.startMillis < end }
        .filter { WorkoutUtils.intensityFor(it, null) !is IntensityLevel.ShortWorkout }
        .sortedBy { it.tsStart }
    val step: (Long) -> Long = when (period) {
        PeriodType.Weeks5, PeriodType.Weeks13, PeriodType.Weeks26 -> { t -> addDays(7, t) }
        PeriodType.Months12 -> { t -> addMonths(1, t) }
        else -> { t -> addDays(1, t) }
    }
    val buckets = ArrayList<StatsBucket>()
    var from = start
    while (from < end) {
        val to = step(from)
        val inside = runs.filter { it.startMillis >= from && it.startMillis < to }
        val values = inside.map { metricValue(it, metric) }.filter { it > 0.0 }
        val value = when {
            values.isEmpty() -> 0.0
            metric == GoalType.Distance -> values.sum()
            else -> values.average()
        }
        buckets.add(StatsBucket(buckets.size, from, to, value, inside, to > now, false))
        from = to
    }
    var best: Double? = null
    val points = runs.mapNotNull { run ->
        val value = metricValue(run, metric)
        if (value <= 0.0) return@mapNotNull null
        val better = best.let { it == null || if (metric == GoalType.Distance) value > it else value < it }
        if (better) best = value
        StatsPoint(run.id, run.startMillis, value, run, better)
    }
    return Overview(start, end, buckets, points, runs.size, runs.sumOf { it.distanceM }, runs.sumOf { it.durationSec },
        streak(workouts, now))
}

/** Days in a row with a run, up to today (or yesterday, while today has none yet). */
fun streak(workouts: List<RunStatisticEntity>, now: Long): Int {
    val days = workouts.filter { it.tsStart > 0L }.map { startOfDay(it.startMillis) }.toSet()
    var day = startOfDay(now)
    if (day !in days) day = addDays(-1, day)
    var count = 0
    while (day in days) { count++; day = addDays(-1, day) }
    return count
}

/** The chips' label of a period: "7 days", "13 weeks", "12 months", or the custom range's title. */
fun periodLabel(period: PeriodType): String = when (period) {
    PeriodType.Days7 -> Localization.getPlural(7, "day")
    PeriodType.Days30 -> Localization.getPlural(30, "day")
    PeriodType.Weeks5 -> Localization.getPlural(5, "week_bucket")
    PeriodType.Weeks13 -> Localization.getPlural(13, "week_bucket")
    PeriodType.Weeks26 -> Localization.getPlural(26, "week_bucket")
    PeriodType.Months12 -> Localization.getPlural(12, "month_bucket")
    PeriodType.Custom -> Localization.getString2("period_custom_title")
}

/** The chips' label of a metric. */
fun metricLabel(metric: GoalType): String = Localization.getString2(
    when (metric) { GoalType.Distance -> "free_goal_distance"; GoalType.Pace -> "stats_pace_title"; GoalType.Pulse -> "stats_pulse_title" }
)

/** An axis or selected value of [metric] (distance in km, pace in s/km) in the units setting's unit: distance with its unit, pace as m:ss, pulse as a whole number. */
fun metricText(metric: GoalType, value: Double): String = when (metric) {
    GoalType.Distance -> formatDistanceWithUnit(if (value >= 10) 0 else 1, value * 1000.0)
    GoalType.Pace -> formatFeetInches(Math.abs(value))
    GoalType.Pulse -> Math.round(value).toString()
}

/** The charts read a point's time and new-level mark under these names. */
val StatsPoint.timeMillis: Long get() = dateMillis
val StatsPoint.isNewBest: Boolean get() = startsNewLevel

/** The bar chart's second value and best mark of a bucket: the overview's buckets carry neither. */
val StatsBucket.actValue: Double? get() = null
val StatsBucket.isNewBest: Boolean get() = false
