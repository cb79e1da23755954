/*
 * Inserts three finished runs in order and has the graph's AchievementTracker process each one
 * through SuspendTask, then reads every achievement row to check which records were kept.
 */
package workout

import androidx.room.util.performSuspending
import app.screens.GraphTest
import app.sync2.AchievementRow
import app.sync2.RunStatisticEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A finished run's records (SuspendTask kind 0 over the graph's AchievementTracker). */
@RunWith(RobolectricTestRunner::class)
class AchievementTrackerTest : GraphTest() {
    private val tracker = graph.achievementTrackerProvider.get() as AchievementTracker

    private fun finish(metres: Double, seconds: Int, ts: Long) = runBlocking {
        val run = RunStatisticEntity(level = 0, day = 0, dateStart = "2026-12-0$ts 08:00:00", durationSec = seconds,
            distanceM = metres, isIndoor = 0, idMyWorkout = 0, draft = 0, tsStart = ts)
        val id = performSuspending(db, false, true) { c -> tracker.statistics.__runStatisticInserter.insertAndReturnId(c, run) } as Long
        SuspendTask(tracker, id, 0).invoke(this)
    }

    @Test
    fun aRunKeepsTheRecordsItBeatsAndTheFirstResults() {
        finish(5000.0, 1800, 1) // the first results: 5 km, 30:00, 6:00 /km
        finish(6000.0, 1500, 2) // farther and faster, but shorter
        finish(4000.0, 1200, 3) // no record
        @Suppress("UNCHECKED_CAST")
        val rows = runBlocking { tracker.statistics.loadAchievements(Achievement.list) } as List<AchievementRow>
        // Tip 1 is distance, 2 is duration and 3 is pace in s/km (1800 / 5 = 360). Run 2 beats the
        // distance (6000) and the pace (1500 / 6 = 250) but not 1800 s. Run 3's 4000 m, 1200 s and
        // 300 s/km beat nothing. Old records stay alongside the new ones, which gives five rows.
        assertEquals(setOf(1 to 5000.0, 2 to 1800.0, 3 to 360.0, 1 to 6000.0, 3 to 250.0), rows.map { it.tip to it.value }.toSet())
        assertEquals(5, rows.size)
    }
}
