package app.sync

/** The sync coordinator under the name the sync code and the workout manager give it. */
typealias SyncManager = WorkoutSync
