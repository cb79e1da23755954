package app.sync2

/** The run_statistic row under the name the achievement comparison gives it. */
typealias RowRecord = RunStatisticEntity
