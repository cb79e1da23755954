package app.stats

import app.sync2.RunStatisticEntity
import localization.Localization

/** A strip day's mark (StripDay.mark): a completed run that day, or runs none of which was completed. */
enum class Achievement { Run, Walk }

/** The strip day's mark under the name the strip's card gives it. */
typealias ScreenKind = Achievement

/** The strip reads a day's start and mark under these names. */
val StripDay.day: Long get() = dayStart
val StripDay.kind: ScreenKind? get() = mark

/** A journal day's section (its heading's start, total time and distance, and its runs) as its heading reads it. */
typealias DaySummary = DaySection
val DaySection.day: Long get() = dayStart
val DaySection.durationSeconds: Int get() = seconds
val DaySection.distance: Double get() = distanceM

/** A journal section's row: a recorded run. */
typealias WorkoutItemRow = RunStatisticEntity

/** The activity card reads a run's time, pulse and distance under these names. */
val RunStatisticEntity.durationSeconds: Int get() = durationSec
val RunStatisticEntity.heartRate: Int get() = hrAvg
val RunStatisticEntity.distance: Double get() = distanceM

/** A level filter's label: the free runs (level 0), own workouts (100) or the programme's level. */
fun levelLabel(level: Int): String? = when (level) {
    0 -> Localization.getString2("free_run_short")
    100 -> Localization.getString2("my_workout_short")
    else -> "${Localization.getString2("level")} $level"
}
