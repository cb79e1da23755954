package app.stats

import androidx.room.util.performSuspending
import app.screens.App
import app.screens.GraphTest
import app.sync2.AchievementRow
import app.sync2.DeferredAction
import app.sync2.RunAchievementEntity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.UnitsMode

/** The stats tab's achievements page from the app's start: achievements in run.db, new until opened. */
@RunWith(RobolectricTestRunner::class)
class AchievementsPageTest : GraphTest() {
    /** An achievement as a finished run stores it, already shown by the banner; gives its id. */
    private fun earn(value: Double, ts: Long): Long = runBlocking {
        performSuspending(db, false, true, DeferredAction(3, db.zoneDao(), RunAchievementEntity(tip = 1, value = value,
            date = "2026-12-01", idStatistic = 1, statIdOut = 0, isShown = 1, ts = ts)))
        (db.zoneDao().loadAchievements(emptyList()) as List<*>).map { (it as AchievementRow).achievementId }.max()
    }

    @Test
    fun anAchievementIsNewUntilOpened() {
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        val first = earn(4100.0, 1_763_985_600)
        val screen = App().apply { tap("Statistics"); tap("Achievements") }
        // The first opening ever takes what is there as seen.
        assertFalse(screen.until { it.contains("4.10 km") }.contains("New"))
        assertEquals(setOf(first), settings.seenAchievements())

        val second = earn(5230.0, 1_764_574_200)
        screen.tap("Journal")
        screen.tap("Achievements")
        assertTrue(screen.until { it.contains("5.23 km") }.contains("New"))

        screen.tap("5.23 km")
        val opened = screen.until { it.contains("was 4.10 km · Nov 24, 2025") }
        assertFalse(opened.toString(), opened.contains("New"))
        assertEquals(setOf(first, second), settings.accountPrefs.getStringSet("ach_seen_ids", null)!!.map { it.toLong() }.toSet())
    }

    @Test
    fun openingThePageAgainSyncsAgain() {
        storage.write("token_auth", "runner-page")
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        earn(4100.0, 1_763_985_600)
        val screen = App().apply { tap("Statistics"); tap("Achievements") }
        screen.until { it.contains("4.10 km") }
        // Earned on another device after the page's first sync: the next opening's sync brings it, the one after shows it.
        server.change("runner-page", "run_achievement", 0, buildJsonObject {
            put("tip", 1); put("value", 5230.0); put("date", "2026-12-01"); put("isShown", 1); put("statIdOut", 0); put("ts", 1_764_574_200)
        })
        screen.tap("Journal")
        screen.tap("Achievements")
        screen.until { runBlocking { db.zoneDao().loadAchievements(emptyList()) as List<*> }.size == 2 }
        screen.tap("Journal")
        screen.tap("Achievements")
        assertTrue(screen.until { it.contains("5.23 km") }.contains("5.23 km"))
    }
}
