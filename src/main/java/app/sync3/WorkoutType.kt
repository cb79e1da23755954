package app.sync3

/** The activity type under the name the journal's colours give it. */
typealias WorkoutType = ActivityType
