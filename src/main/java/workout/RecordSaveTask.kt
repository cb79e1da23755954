/*
 * Writes the finish of a recorded workout to the database as one UpdateStatisticDetailFinish
 * action, run through Room's performSuspending.
 */
package workout

import androidx.room.util.performSuspending
import app.sync2.DateFormats
import app.sync2.UpdateStatisticDetailFinish

class RecordSaveTask(
    val owner: SyncRunner,
    val startTime: Long,
    val durationMs: Long,
    val activityType: Int,
    val distance: Double,
) {
    suspend fun run() {
        val repo = owner.repository
        val dateFinish = DateFormats.formatDate(durationMs)
        // Integer division drops the leftover milliseconds, so 90500 becomes 90.
        val tsFinish = durationMs / 1000
        performSuspending(
            repo.database,
            false,
            true,
            UpdateStatisticDetailFinish(dateFinish, tsFinish, activityType, distance, startTime),
        )
    }
}
