package app.sync

/** The journal's sync state: what the list says about the cloud copy of the workouts. */
sealed interface SyncState

/** The state before any sync finished; the time of the last finished sync, 0 for none. */
data class SyncStatus(val lastSyncMillis: Long) : SyncState
