package app.stats

import app.screens.GraphTest
import app.screens.App
import app.sync.ProSettings
import app.sync2.RunStatisticEntity
import app.sync3.SyncDependencies
import kotlinx.coroutines.runBlocking
import localization.Strings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.UnitsMode
import workout.GoalType

/** The stats tab from the app's start: runs recorded in run.db show in its journal and overview. */
@RunWith(RobolectricTestRunner::class)
class StatsJournalTest : GraphTest() {
    /** The app started in metric units, the stats tab tapped. */
    private fun stats(): App {
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        return App().apply { tap("Statistics") }
    }

    /** Stores a finished run that started [daysAgo] days ago (tsStart in seconds). */
    private fun run(daysAgo: Int, seconds: Int, meters: Double) = runBlocking {
        val start = System.currentTimeMillis() / 1000 - daysAgo * 86_400L
        db.sessionDao().saveNamedRecord(RunStatisticEntity(level = 1, day = daysAgo, dateStart = "run $daysAgo",
            durationSec = seconds, distanceM = meters, isIndoor = 0, idMyWorkout = 0, draft = 0, isCompleted = 1, idOut = 100L + daysAgo, tsStart = start))
    }

    @Test
    fun overviewShowsTheTotalsOfStoredRuns() {
        run(1, 1800, 5000.0); run(3, 1200, 3000.0); run(60, 600, 1000.0)
        val screen = stats()
        screen.tap("Overview")
        // The last 30 days by default: the run of two months ago is left out.
        assertTrue(screen.strings().toString(), screen.strings().containsAll(listOf("Workouts: 2", "Total distance: 8.00 km", "Total time: 50:00")))
    }

    @Test
    fun overviewShowsItsDistanceInTheUnitsSetting() {
        run(1, 1800, 5000.0)
        settings.persistMode("units_mode", UnitsMode.Imperial.code, settings.unitsMode, UnitsMode.Imperial)
        val screen = App().apply { tap("Statistics"); tap("Overview") }
        assertTrue(screen.strings().toString(), screen.strings().contains("Total distance: 3.11 mi"))
        // The bar chart's axis and selected value (distance in km) and the trend chart's axis.
        assertEquals("3.1 mi", metricText(GoalType.Distance, 5.0))
        assertEquals("3.1 mi", SpanCallback(OverviewState(), 1).invoke(5.0))
    }

    @Test
    fun chosenTabIsRememberedInStatsTab() {
        run(1, 1800, 5000.0)
        stats().tap("Overview")
        assertEquals(1, settings.prefs.getInt("stats_tab", 2))
        // The next start opens the stats tab on the overview.
        assertTrue(stats().until { it.contains("Total distance: 5.00 km") }.contains("Total distance: 5.00 km"))
    }

    @Test
    fun proPeriodIsRefusedToAFreeUser() {
        run(1, 1800, 5000.0); run(60, 600, 1000.0)
        val screen = stats()
        screen.tap("Overview")
        screen.tap("12 months")
        assertTrue(screen.strings().containsAll(listOf("This period is available in Pro", "Workouts: 1")))
    }

    @Test
    fun overviewStepsBackAPeriodAndForwardAgain() {
        run(1, 1800, 5000.0); run(40, 600, 1000.0)
        val screen = stats()
        screen.tap("Overview")
        val today = startOfDay(System.currentTimeMillis())
        screen.tap("‹")
        // The 30 days before the last 30 hold only the run of 40 days ago.
        val before = screen.strings()
        assertTrue(before.toString(), before.containsAll(listOf(rangeText(addDays(-59, today), addDays(-30, today)), "Workouts: 1", "Total time: 10:00")))
        // The next arrow, untappable on the current period, leads back to it.
        screen.tap("›")
        assertTrue(screen.strings().containsAll(listOf(rangeText(addDays(-29, today), today), "Total time: 30:00")))
    }

    @Test
    fun customPeriodShowsTheDaysChosenInItsSheet() {
        // Signed in with Pro, as the fitness server's check sets it: the custom period needs it.
        storage.write("token_auth", "stats-runner")
        coupons.setCoupon(true)
        run(0, 1800, 5000.0); run(60, 600, 1000.0)
        val screen = stats()
        screen.tap("Overview")
        screen.tap("Choose period")
        screen.tap("This month")
        screen.tap("Apply")
        val today = startOfDay(System.currentTimeMillis())
        val shown = screen.strings()
        assertTrue(shown.toString(), shown.containsAll(listOf(rangeText(startOfMonth(today), today), "Workouts: 1")) && "Apply" !in shown)
    }

    @Test
    fun dayStripNarrowsTheJournalAndTheCalendarOpensOnItsMonth() {
        run(1, 1800, 5000.0); run(3, 1200, 3000.0)
        val screen = stats()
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
        storage.write("token_auth", "stats-runner")
        run(1, 1800, 5000.0)
        val screen = stats()
        assertTrue(screen.strings().none { it.startsWith("All workouts are synced") })
        screen.tap("Retry")
        val texts = screen.until { shown -> shown.any { it.startsWith("All workouts are synced at") } }
        assertTrue(texts.toString(), texts.any { it.startsWith("All workouts are synced at") })
    }

    @Test
    fun journalShowsAPageAtATimeAndLoadsMore() {
        for (day in 1..21) run(day, 1800, 5000.0)
        val screen = stats()
        assertEquals(20, screen.strings().count { it.endsWith("/km") })
        screen.tap("More")
        assertEquals(21, screen.strings().count { it.endsWith("/km") })
        assertTrue(screen.strings().none { it == "More" })
    }

    @Test
    fun shortRunsAreDiscardedFromTheJournal() {
        run(1, 1800, 5000.0); run(2, 40, 90.0)
        val screen = stats()
        screen.tap("Delete short workouts")
        screen.until { !it.contains("0:40 · 0.09 km") }
        assertEquals(listOf("30:00 · 5.00 km · 6:00/km"), screen.strings().filter { it.startsWith("0:40") || it.startsWith("30:00") })
    }

    @Test
    fun recordedRunShowsInTheJournalDeletesAndOpens() {
        runBlocking {
            db.sessionDao().saveNamedRecord(RunStatisticEntity(level = 1, day = 2, dateStart = "2026-12-01 07:30",
                dateFinish = "2026-12-01 08:00", durationSec = 1805, distanceM = 5230.0, isIndoor = 0, idMyWorkout = 0,
                draft = 0, idOut = 77, tsStart = 1_764_574_200))
        }
        run(1, 1800, 5000.0)
        val screen = stats()
        val card = "30:05 · 5.23 km · 5:45/km"
        val texts = screen.until { it.contains(card) }
        assertTrue(texts.toString(), texts.containsAll(listOf("Statistics", "Monday, December 1", card, "30:00 · 5.00 km · 6:00/km")))

        // Delete from the newest row, confirmed in the dialog: that run leaves run.db's journal and the screen.
        screen.tap("Delete workout")
        screen.tap("Delete")
        screen.until { !it.contains("30:00 · 5.00 km · 6:00/km") }
        val left = runBlocking { SyncDependencies(db.zoneDao(), db.lapDao(), db.sessionDao(), db.pulseDao(), ProSettings(coupons, appSettings)).loadWorkouts() }
        assertEquals(listOf(1805), left.map { it.durationSec })
        assertEquals(listOf(card), screen.strings().filter { it.endsWith("/km") })

        // A tap on the row opens the finished-run screen.
        screen.tap(card)
        assertTrue(screen.until { it.contains("Duration") }.toString(), screen.strings().containsAll(listOf("Level 1 · Day 2", "30:05", "Duration")))
    }
}
