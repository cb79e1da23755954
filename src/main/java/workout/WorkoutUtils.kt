/*
 * Builds a delete prompt, maps stored ids to enum entries with fallbacks, rates how far an
 * unfinished workout got and picks a pulse zone from a ratio.
 */
package workout

import app.sync2.RunStatisticEntity
import localization.Localization
import kotlin.math.roundToInt

object WorkoutUtils {
	@JvmStatic
	fun buildDeleteMessage(workout: RunStatisticEntity): String {
		val parts = arrayListOf(Localization.getString2("delete_workout_text"))
		val level = workout.level
		val isPlanned = level != 0 && level != 100
		// Levels 0 and 100 get no plan-day line, and the parts are joined with a blank line
		// between them.
		if (workout.isCompleted == 1 && isPlanned) {
			val planText = Localization.getFormatted("delete_workout_day", level, workout.day)
			parts.add(planText)
		}
		return parts.joinToString("\n\n")
	}

	/**
	 * Unlike the lookups below, this returns null instead of a default when no entry matches.
	 */
	fun findLevelById(id: Int): Achievement? = Achievement.entries.firstOrNull { it.id == id }

	fun findGoalTypeById(id: Int): GoalType = GoalType.entries.firstOrNull { it.id == id } ?: GoalType.Distance

	fun findPeriodTypeById(id: Int): PeriodType = PeriodType.entries.firstOrNull { it.id == id } ?: PeriodType.Days30

	fun findEnvironmentById(id: Int): Environment2 = Environment2.entries.firstOrNull { it.id == id } ?: Environment2.Outdoor

	fun intensityFor(workout: RunStatisticEntity, planSeconds: Int?): IntensityLevel {
		val duration = workout.durationSec
		if (duration < 60) return IntensityLevel.ShortWorkout
		if (workout.isCompleted == 1) return IntensityLevel.Completed
		return if (workout.level == 0) {
			val goal = workout.goalValue
			if (goal <= 0) return IntensityLevel.Percent(0)
			val value = when (workout.goalType) {
				1 -> duration.toDouble()
				2 -> workout.distanceM
				else -> return IntensityLevel.Percent(0)
			}
			// This is progress toward a free-run goal, clamped so that an unfinished run never
			// shows 0 or 100: 2600 m of a 5000 m goal gives 52, and 150% gives 99.
			IntensityLevel.Percent((value / goal * 100).roundToInt().coerceIn(1, 99))
		} else if (planSeconds != null && planSeconds > 0) {
			IntensityLevel.Percent(
				((duration.toDouble() / planSeconds) * 100).roundToInt().coerceIn(
					1,
					99
				)
			)
		} else {
			IntensityLevel.Percent(0)
		}
	}

	fun recoveryZoneFor(value: Int, total: Int): RunPulseAverage {
		// A non-positive total would leave the ratio undefined, so Recovery is returned first.
		if (total <= 0) return RunPulseAverage.Recovery
		val ratio = value.toDouble() / total
		// Highest zone whose lower bound the ratio reaches
		return RunPulseAverage.entries.lastOrNull { ratio >= it.minRatio() } ?: RunPulseAverage.Recovery
	}
}
