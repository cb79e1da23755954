package sync

/** The sync coordinator under the name RunApp gives it. */
typealias SyncManager = app.sync.WorkoutSync
