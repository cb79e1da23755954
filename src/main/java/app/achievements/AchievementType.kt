package app.achievements

import app.util.formatDuration
import format.formatDistanceWithUnit
import localization.Localization
import units.MetricLocaleCheck
import kotlin.math.roundToInt

/**
 * How the banner words an achievement under its value: a record against the previous one, a
 * milestone by its description, a plain badge, or a special event (Comeback).
 */
enum class AchievementCategory { Record, Milestone, Badge, Special }

/**
 * The kinds of run_achievement rows, by their tip (the ids workout.Achievement gives the history):
 * records of one run's distance (metres), duration (seconds) and pace (seconds per km), and a
 * comeback after a break (days).
 */
enum class AchievementType(val id: Int, val category: AchievementCategory, private val symbol: String, private val titleKey: String) {
    Distance(1, AchievementCategory.Record, "\uD83C\uDFC1", "ach_distance"),
    Duration(2, AchievementCategory.Record, "\u23F1", "ach_duration"),
    Pace(3, AchievementCategory.Record, "\u26A1", "ach_pace"),
    Comeback(4, AchievementCategory.Special, "\uD83D\uDC4B", "ach_comeback");

    fun icon(): String = symbol

    fun title(): String = Localization.get(titleKey)

    /** The milestone's wording; none of these kinds is a milestone. */
    fun description(): String? = null

    fun formatValue(value: Double): String = when (this) {
        Distance -> formatDistanceWithUnit(2, value)
        Duration -> formatDuration(value.roundToInt())
        Pace -> if (MetricLocaleCheck.isImperial()) formatDuration((value * 1.609344).roundToInt()) + Localization.get("per_mi")
        else formatDuration(value.roundToInt()) + Localization.get("per_km")
        Comeback -> value.roundToInt().let { "$it " + Localization.plural(it, "day") }
    }

    companion object {
        /** The kind with this tip, or null for a tip this version does not know. */
        @JvmStatic
        fun fromId(id: Int): AchievementType? = entries.firstOrNull { it.id == id }
    }
}
