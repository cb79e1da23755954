package workout

/** The running session under the name app.sessions.SessionCoroutine uses for it. */
typealias WorkoutTracker = WorkoutSession
