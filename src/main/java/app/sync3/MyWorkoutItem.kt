/*
 * One workout step: uid, database id, phase and seconds, with clock-style duration formatting.
 */
package app.sync3

import java.util.concurrent.atomic.AtomicLong

data class MyWorkoutItem(
    val uid: Long,
    val dbId: Long,
    @JvmField val phase: ActivityType,
    val seconds: Int,
) {

    fun formatDuration(): String {
        val total = seconds.coerceAtLeast(0)
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val remainingSeconds = total % 60
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, remainingSeconds)
        } else {
            String.format("%d:%02d", minutes, remainingSeconds)
        }
    }

    companion object {
        /**
         * Shared across threads and starting at 1; WorkoutRepository negates its values for
         * duplicated items' uids.
         */
        val idCounter = AtomicLong(1L)
    }
}
