package app.achievements

import androidx.room.Room
import androidx.room.util.performSuspending
import app.screens.App
import app.screens.GraphTest
import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.DeferredAction
import app.sync2.RunAchievementEntity
import app.sync2.RunQueryTask
import app.sync2.RunStatisticEntity
import kotlinx.coroutines.runBlocking
import net.quavilin.run.core.db.RunDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import settings.UnitsMode
import org.robolectric.RobolectricTestRunner

/** The new-achievement banner over the tabs of the started app, from the achievement queue. */
@RunWith(RobolectricTestRunner::class)
class AchievementBannerTest : GraphTest() {
    private val runs = db.zoneDao()

    /** The app started in metric units. */
    private fun start(): App {
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        return App()
    }

    /** An achievement as a finished run stores it (the run_achievement inserter). */
    private fun earn(tip: Int, value: Double, ts: Long, isShown: Int = 0) = runBlocking {
        performSuspending(db, false, true, DeferredAction(3, runs, RunAchievementEntity(tip = tip, value = value,
            date = "2026-12-01", idStatistic = 1, statIdOut = 0, isShown = isShown, ts = ts)))
    }

    private fun waiting() = runBlocking { performSuspending(db, true, false, RunQueryTask(13)) } as List<*>

    @Test
    fun anEarnedAchievementIsShownOnceThenSeen() {
        earn(1, 4100.0, 1_763_985_600, isShown = 1)
        earn(1, 5230.0, 1_764_574_200)
        val screen = start()
        val shown = screen.until { it.contains("was 4.10 km · Nov 24, 2025") }
        assertTrue(shown.toString(), shown.containsAll(listOf("NEW ACHIEVEMENT", "Longest distance", "5.23 km", "Great!")))

        screen.tap("Great!")
        assertFalse(screen.until { !it.contains("Great!") }.contains("Great!"))
        // Seen for good: nothing waits to be shown on the next start, and the achievement itself stays.
        assertEquals(emptyList<Any>(), waiting())
        val kept = runBlocking { performSuspending(db, true, false, app.runs.db.RunQueryTask(1, 2)) } as RunAchievementEntity
        assertEquals(listOf(5230.0, 1), listOf(kept.value, kept.isShown))
    }

    @Test
    fun anAchievementEarnedOnAnotherDeviceComesWithASyncAndIsSeenThereToo() {
        storage.write("token_auth", "runner-ach")
        val other = Room.databaseBuilder(context, RunDatabase::class.java, "other.db")
            .addMigrations(RunDatabase.versionMigration).addCallback(RunDatabase.pulseMigration).build()
        val otherSync = WorkoutSync(client, other.pulseDao(), other.sessionDao(), SyncTables(other.summaryDao()), appSettings, coupons)
        runBlocking {
            performSuspending(other, false, true) { c ->
                val run = other.zoneDao().__runStatisticInserter.insertAndReturnId(c, RunStatisticEntity(level = 1, day = 1,
                    dateStart = "2026-12-01 10:00:00", dateFinish = "2026-12-01 10:30:00", distanceM = 5230.0,
                    isIndoor = 0, idMyWorkout = 0, tsStart = 1_764_583_200_000L, draft = 0))
                DeferredAction(3, other.zoneDao(), RunAchievementEntity(tip = 2, value = 1805.0, date = "2026-12-01",
                    idStatistic = run, statIdOut = 0, ts = 1_764_583_200)).invoke(c)
            }
            otherSync.sync()
        }
        val screen = start()
        runBlocking { sync.sync() }
        assertTrue(screen.until { it.contains("Longest workout") }.contains("30:05"))

        screen.tap("Great!")
        screen.until { !it.contains("Great!") }
        runBlocking { sync.sync(); otherSync.sync() }
        assertEquals(emptyList<Any>(), runBlocking { performSuspending(other, true, false, RunQueryTask(13)) })
    }

    @Test
    fun resetRemovesTheAchievementsWaitingToBeShown() {
        storage.write("token_auth", "runner-reset")
        earn(3, 312.0, 1_764_574_200)
        val screen = start()
        assertTrue(screen.until { it.contains("Best pace") }.contains("5:12/km"))

        // Reset from the profile tab's account rows (signed in), confirmed in its dialog.
        screen.tap("Profile")
        screen.tap("Reset achievements")
        screen.tap("Reset")
        assertFalse(screen.until { !it.contains("Best pace") }.contains("Best pace"))
        assertEquals(emptyList<Any>(), waiting())
    }
}
