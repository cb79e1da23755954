package app.stats

import android.app.Application
import app.screens.GraphTest
import app.screens.Screen
import app.screens.ScreenHostActivity
import app.sync.ProSettings
import app.sync2.RunStatisticEntity
import app.sync3.SyncDependencies
import kotlinx.coroutines.runBlocking
import localization.LocaleManager
import localization.Strings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import workout.AchievementTracker
import workout.WorkoutDeleter
import settings.UnitsMode

/** The stats tab: a run recorded in run.db shows in the journal, built as ServiceFactory builds its parts. */
@RunWith(RobolectricTestRunner::class)
class StatsJournalTest : GraphTest() {
    private val achievements = AchievementTracker(db.zoneDao(), db.lapDao(), tables, sync)

    private fun model() = HistoryViewModel(
        SyncDependencies(db.zoneDao(), db.lapDao(), db.sessionDao(), db.pulseDao(), ProSettings(coupons, appSettings)),
        WorkoutDeleter(sync, tables, achievements, db.zoneDao()), sync, settings, settings, coupons, achievements,
    )

    private fun english() {
        LocaleManager.context = context
        LocaleManager.settings = settings
        LocaleManager.fallbackLocale = LocaleManager.localeFor("en")
        LocaleManager.applyLanguage("en", false)
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        ScreenHostActivity.makers[HistoryViewModel::class] = { model() }
    }

    /** Stores a finished run that started [daysAgo] days ago (tsStart in seconds). */
    private fun run(daysAgo: Int, seconds: Int, meters: Double) = runBlocking {
        val start = System.currentTimeMillis() / 1000 - daysAgo * 86_400L
        db.sessionDao().saveNamedRecord(RunStatisticEntity(level = 1, day = daysAgo, dateStart = "run $daysAgo",
            durationSec = seconds, distanceM = meters, isIndoor = 0, idMyWorkout = 0, draft = 0, isCompleted = 1, idOut = 100L + daysAgo, tsStart = start))
    }

    @Test
    fun overviewShowsTheTotalsOfStoredRuns() {
        english()
        run(1, 1800, 5000.0); run(3, 1200, 3000.0); run(60, 600, 1000.0)
        val screen = Screen { statsScreen {} }
        screen.tap("Overview")
        // The last 30 days by default: the run of two months ago is left out.
        assertTrue(screen.strings().toString(), screen.strings().containsAll(listOf("Workouts: 2", "Total distance: 8.00 km", "Total time: 50:00")))
    }

    @Test
    fun chosenTabIsRememberedInStatsTab() {
        english()
        run(1, 1800, 5000.0)
        Screen { statsScreen {} }.tap("Overview")
        assertEquals(1, settings.prefs.getInt("stats_tab", 2))
        assertTrue(Screen { statsScreen {} }.strings().contains("Total distance: 5.00 km"))
    }

    @Test
    fun proPeriodIsRefusedToAFreeUser() {
        english()
        run(1, 1800, 5000.0); run(60, 600, 1000.0)
        val screen = Screen { statsScreen {} }
        screen.tap("Overview")
        screen.tap("12 months")
        assertTrue(screen.strings().containsAll(listOf("This period is available in Pro", "Workouts: 1")))
    }

    @Test
    fun dayStripNarrowsTheJournalAndTheCalendarOpensOnItsMonth() {
        english()
        run(1, 1800, 5000.0); run(3, 1200, 3000.0)
        val screen = Screen { statsScreen {} }
        val yesterday = System.currentTimeMillis() - 86_400_000L
        screen.tap(Strings.formatPattern(yesterday, "d"))
        val cards = screen.strings().filter { it.endsWith("/km") }
        assertEquals(listOf("30:00 · 5.00 km · 6:00/km"), cards)
        assertTrue(screen.strings().contains("Only " + Strings.formatPattern(startOfDay(yesterday), "dMMMM")))
        screen.tap("Select a day")
        assertTrue(screen.strings().contains(Strings.capitalize(Strings.formatMonthYear(yesterday))))
    }

    @Test
    fun manualSyncRunsASyncAndNotesItsTime() {
        english()
        storage.write("token_auth", "stats-runner")
        run(1, 1800, 5000.0)
        val screen = Screen { statsScreen {} }
        assertTrue(screen.strings().none { it.startsWith("All workouts are synced") })
        screen.tap("Retry")
        for (i in 0 until 100) { screen.idle(); if (screen.strings().any { it.startsWith("All workouts are synced at") }) break; Thread.sleep(30) }
        assertTrue(screen.strings().toString(), screen.strings().any { it.startsWith("All workouts are synced at") })
    }

    @Test
    fun journalShowsAPageAtATimeAndLoadsMore() {
        english()
        for (day in 1..21) run(day, 1800, 5000.0)
        val screen = Screen { statsScreen {} }
        assertEquals(20, screen.strings().count { it.endsWith("/km") })
        screen.tap("More")
        assertEquals(21, screen.strings().count { it.endsWith("/km") })
        assertTrue(screen.strings().none { it == "More" })
    }

    @Test
    fun shortRunsAreDiscardedFromTheJournal() {
        english()
        run(1, 1800, 5000.0); run(2, 40, 90.0)
        val screen = Screen { statsScreen {} }
        screen.tap("Delete short workouts")
        for (i in 0 until 50) { screen.idle(); if (!screen.strings().contains("0:40 · 0.09 km")) break; Thread.sleep(20) }
        assertEquals(listOf("30:00 · 5.00 km · 6:00/km"), screen.strings().filter { it.startsWith("0:40") || it.startsWith("30:00") })
    }

    @Test
    fun recordedRunShowsInTheJournalOpensAndDeletes() {
        english()
        runBlocking {
            db.sessionDao().saveNamedRecord(RunStatisticEntity(level = 1, day = 2, dateStart = "2026-12-01 07:30",
                dateFinish = "2026-12-01 08:00", durationSec = 1805, distanceM = 5230.0, isIndoor = 0, idMyWorkout = 0,
                draft = 0, idOut = 77, tsStart = 1_764_574_200))
        }
        val opened = ArrayList<Long>()
        val screen = Screen { statsScreen { opened.add(it) } }
        val texts = screen.strings()
        val card = "30:05 · 5.23 km · 5:45/km"
        assertTrue(texts.toString(), texts.containsAll(listOf("Statistics", "Monday, December 1", card)))
        screen.tap(card)
        assertEquals(1, opened.size)

        // Delete from the row, confirmed in the dialog: the run leaves run.db's journal and the screen.
        screen.tap("Delete workout")
        screen.tap("Delete")
        for (i in 0 until 50) { screen.idle(); if (!screen.strings().contains(card)) break; Thread.sleep(20) }
        assertTrue(runBlocking { SyncDependencies(db.zoneDao(), db.lapDao(), db.sessionDao(), db.pulseDao(), ProSettings(coupons, appSettings)).loadWorkouts() }.isEmpty())
        assertTrue(screen.strings().contains("Go for your first run"))
    }
}
