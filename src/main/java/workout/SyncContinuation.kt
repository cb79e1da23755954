package workout

/** The run PendingRunStatsCoroutine found to restore: its plan's level and day, 0 and 0 for a free run. */
data class SyncContinuation(val level: Int, val day: Int)
