package app.sync2

/** The run_statistic row under the name the summary's data gives it. */
typealias Workout = RunStatisticEntity
