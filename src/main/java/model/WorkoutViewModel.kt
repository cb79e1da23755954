package model

/** The custom period's date sheet names the stats tab's view model (the runs it offers) so. */
typealias WorkoutViewModel = app.stats.HistoryViewModel
