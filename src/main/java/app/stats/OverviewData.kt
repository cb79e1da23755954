package app.stats

import workout.DateRange
import workout.Step
import workout.Totals
import workout.WorkoutStats

/** Сводные данные обзора. */
internal data class OverviewData(
    val aggregator: WorkoutStats,
    val range: DateRange,
    val step: Step,
    val buckets: List<Bucket>,
    val points: List<SeriesPoint>,
    val totals: Totals,
    val previous: Totals?,
    val average: Double?,
    val streak: Int,
    /** Вехи по всей истории. */
    val allLevels: List<Level>,
    /** Вехи внутри периода. */
    val periodLevels: List<Level>,
)
