/*
 * Filters workout statistics and aggregates them over time windows, with calendar helpers that
 * build those windows relative to today or to a custom range. Workouts that intensityFor rates as
 * short are dropped once at construction, so every summary works on the filtered list.
 */
package workout

import app.sync2.RunStatisticEntity
import errors.InvalidTypeException
import localization.Localization
import java.util.Calendar
import kotlin.math.max
import kotlin.math.roundToInt

class WorkoutStats(
	workouts: List<RunStatisticEntity>,
	planSeconds: Map<String, Int>,
	runTotals: Map<Long, RunTotal>,
	runPulse: Map<Long, Double>
) {
	val runTotals: Map<Long, RunTotal> = runTotals
	val workouts: List<RunStatisticEntity>
	val runPulse: Map<Long, Double> = runPulse
	val minDurationMillis: Long?

	init {
		// Plan lengths are looked up by a "level-day" key, so level 2 day 3 gives "2-3"; a missing
		// key passes null.
		this.workouts = workouts.filter { workout ->
			WorkoutUtils.intensityFor(workout, planSeconds["${workout.level}-${workout.day}"]) !is IntensityLevel.ShortWorkout
		}
		val tsList = this.workouts.filter { workout -> workout.tsStart > 0L }
		// Despite the name, this is the earliest start time in milliseconds (tsStart is in
		// seconds), or null when no workout has a positive start.
		this.minDurationMillis = tsList.minOfOrNull { it.tsStart * 1000 }
	}

	fun summarize(range: TimeRange): WorkoutSummary {
		var distance = 0.0
		var duration = 0
		var runTotalCount = 0
		var runTotalValue = 0.0
		var kcal = 0.0
		var completedCount = 0
		var unfinishedCount = 0
		for (workout in workouts) {
			val tsStart = workout.tsStart
			if (tsStart <= 0L) continue
			// Only the start time decides membership, so a workout that runs past the range end
			// still counts in full.
			if (!range.contains(1000 * tsStart)) continue
			distance += workout.distanceM
			duration += workout.durationSec
			kcal += workout.kcal
			val total = runTotals[workout.id]
			if (total != null) {
				runTotalCount += total.count
				runTotalValue += total.value
			}
			if (workout.isCompleted == 1) {
				completedCount++
			} else {
				unfinishedCount++
			}
		}
		return WorkoutSummary(
			distance,
			duration,
			runTotalCount,
			runTotalValue,
			kcal,
			completedCount,
			unfinishedCount
		)
	}

	companion object {
		fun shiftCalendarField(field: Int, amount: Int, millis: Long): Long {
			val calendar = Localization.getCalendar()
			calendar.timeInMillis = millis
			calendar.add(field, amount)
			return calendar.timeInMillis
		}

		// Clears hour of day, minute, second and millisecond
		fun startOfDay(millis: Long): Calendar {
			val calendar = Localization.getCalendar()
			calendar.timeInMillis = millis
			calendar.set(11, 0)
			calendar.set(12, 0)
			calendar.set(13, 0)
			calendar.set(14, 0)
			return calendar
		}

		fun periodRange(period: PeriodType, i: Int, custom: TimeRange?, nowMillis: Long): TimeRange {
			if (period == PeriodType.Custom && custom != null) {
				// Custom ranges repeat at their own length: a span of 6.6 days rounds to 7, and i
				// = -1 then moves the window 7 days earlier.
				val durationDays = ((custom.end - custom.start) / 86400000.0).roundToInt()
				val days = max(1, durationDays)
				if (i == 0) return custom
				val start = shiftCalendarField(5, i * days, custom.start)
				return TimeRange(start, shiftCalendarField(5, days, start))
			}
			val todayStart = startOfDay(nowMillis).timeInMillis
			// Field 5 is Calendar.DAY_OF_MONTH, so end is the start of tomorrow and the day-based
			// windows below end on that boundary.
			val end = shiftCalendarField(5, 1, todayStart)
			return when (period.ordinal) {
				0 -> {
					val shifted = shiftCalendarField(5, i * 7, end)
					TimeRange(shiftCalendarField(5, -7, shifted), shifted)
				}
				1, 2, 3 -> {
					val days = when (period.ordinal) {
						1 -> 5
						2 -> 13
						else -> 26
					}
					// Field 3 is WEEK_OF_YEAR: for i = 0 the window ends at the start of next week
					// and reaches 5, 13 or 26 whole weeks back.
					val shifted = shiftCalendarField(3, 1 + i * days, startOfWeek(todayStart))
					TimeRange(shiftCalendarField(3, -days, shifted), shifted)
				}
				4 -> {
					val calendar = startOfDay(todayStart)
					calendar.set(5, 1)
					// Field 2 is MONTH: for i = 0 the window ends on the first of next month and
					// spans twelve months, including this one.
					val shifted = shiftCalendarField(2, 1 + i * 12, calendar.timeInMillis)
					TimeRange(shiftCalendarField(2, -12, shifted), shifted)
				}
				5 -> {
					val shifted = shiftCalendarField(5, i * 30, end)
					TimeRange(shiftCalendarField(5, -30, shifted), shifted)
				}
				else -> throw InvalidTypeException(false)
			}
		}

		// Start of the Monday of the given day's week
		fun startOfWeek(millis: Long): Long {
			val calendar = startOfDay(millis)
			// Field 7 is DAY_OF_WEEK and 2 is MONDAY, and which Monday is chosen depends on the
			// calendar's first day of the week.
			calendar.set(7, 2)
			return calendar.timeInMillis
		}
	}
}
