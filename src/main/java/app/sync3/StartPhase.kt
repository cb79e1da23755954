package app.sync3

/** The phase a free run starts with (prefs free_start_phase: its code, Run by default). */
typealias StartPhase = ActivityType
