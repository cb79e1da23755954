package app.sync

/**
 * The journal's sync state: what the list says about the cloud copy of the workouts (not sealed: the first
 * commit's Java variant CloudInstant, all in the cloud at a time, implements it).
 */
interface SyncState
