/*
 * Bundles level pages, day marks, per-type plan seconds, short workouts, a count and sync state;
 * its text form is labelled Common.
 */
package app.sync3

import app.sync.SyncState
import app.sync2.LevelDay

data class OverviewState(
    val page: List<Level2>,
    val marks: List<LevelDay>,
    val planSeconds: Map<ActivityType, Long>,
    val shortWorkouts: List<Any>,
    val total: Int,
    val syncState: SyncState,
) {
    override fun toString(): String =
        "Common(page=$page, marks=$marks, planSeconds=$planSeconds, shortWorkouts=$shortWorkouts, total=$total, syncState=$syncState)"
}
