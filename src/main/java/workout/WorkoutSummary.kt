/*
 * Takes distance and intensity from the workout row and sums duration and ascent over details
 * whose activity code is tracked. Pace and speed are given only above minimum thresholds.
 */
package workout

import app.sync3.ActivityType
import app.sync2.RunStatisticDetailEntity
import app.sync2.RunStatisticEntity
import kotlin.math.roundToInt

class WorkoutSummary(workout: RunStatisticEntity, details: List<RunStatisticDetailEntity>) {
    val distance = workout.distanceM
    val intensity = workout.hrAvg

    private val trackedDetails = details.filter { ActivityType.fromCode(it.tip).isTracked() }

    val duration = trackedDetails.sumOf { it.durationSec }
    val ascent = trackedDetails.sumOf { it.distanceM }
    /**
     * This is steps per minute: 3000 steps over 1200 s give 3000 / 20 = 150; the value is null
     * with no steps or under a minute.
     */
    val paceSeconds: Int? =
        if (workout.steps > 0 && workout.durationSec >= 60) {
            (workout.steps / (workout.durationSec / 60.0)).roundToInt()
        } else null

    fun computeSpeed(): Double? {
        // Gives duration per thousand ascent units: a duration of 300 and an ascent of 1500 give
        // 300 / 1.5 = 200.
        return if (duration >= 15 && ascent >= 20.0) {
            val kmPerMin = ascent / 1000
            duration / kmPerMin
        } else {
            null
        }
    }
}
