package workout

import app.sync2.RunRepository

/** The run store of a workout under the name WorkoutTask uses for it (SyncRunner: "WorkoutStore in the DI graph"). */
typealias WorkoutStore = SyncRunner

/** The store's run repository, as WorkoutTask reads it. */
val SyncRunner.database: RunRepository get() = repository
