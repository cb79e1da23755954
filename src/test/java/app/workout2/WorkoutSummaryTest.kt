package app.workout2

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import androidx.lifecycle.SavedStateHandle
import androidx.room.util.performSuspending
import app.network.dto.SyncApi
import app.network.dto.fitnessRetrofit
import app.screens.GraphTest
import app.screens.Screen
import app.screens.ScreenHostActivity
import app.sync2.RunStatisticDetailEntity
import app.sync2.RunStatisticEntity
import app.sync2.StatGpsEntity
import app.sync2.StatPulseEntity
import app.sync2.ProfileEntity
import workout.KilometerSplit
import app.sync3.SyncRepository
import kotlinx.coroutines.runBlocking
import localization.LocaleManager
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import si.ElevationRefiner
import si.TileSource
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polyline
import workout.AchievementTracker
import workout.MetricKind
import workout.SyncRunner
import workout.WorkoutDeleter
import workout.WorkoutSummary
import workout.ZoneMode

/** The workout/{id} summary reads a finished run from run.db, with the previous run of its level and day, and shows it. */
@RunWith(RobolectricTestRunner::class)
class WorkoutSummaryTest : GraphTest() {
    private val runs = db.zoneDao()

    @After
    fun forget() = ScreenHostActivity.makers.clear()

    /** A run of level 2, day 3: a walk, then a run over the given distance. */
    private fun record(ts: Long, distance: Double, seconds: Int): Long = runBlocking {
        performSuspending(db, false, true) { c ->
            val id = runs.__runStatisticInserter.insertAndReturnId(c, RunStatisticEntity(level = 2, day = 3,
                dateStart = "2026-12-01 10:00:00", dateFinish = "2026-12-01 10:30:00", durationSec = seconds,
                distanceM = distance, isCompleted = 1, isIndoor = 0, idMyWorkout = 0, tsStart = ts, draft = 0))
            runs.__runStatisticDetailInserter.insert(c, RunStatisticDetailEntity(idStatistic = id, tip = 0,
                dateStart = "2026-12-01 10:00:00", tsStart = ts, durationSec = 600, distanceM = 0.0))
            runs.__runStatisticDetailInserter.insert(c, RunStatisticDetailEntity(idStatistic = id, tip = 1,
                dateStart = "2026-12-01 10:10:00", tsStart = ts + 600, durationSec = seconds - 600, distanceM = distance))
            id
        } as Long
    }

    /** Every 5 s a point 15 m further north (3 m/s, 333 s a kilometre), from the run phase on. */
    private fun track(id: Long, ts: Long) = runBlocking {
        performSuspending(db, false, true) { c ->
            for (i in 0..233) runs.__statGpsInserter.insert(c, StatGpsEntity(0, id, (ts + 600) * 1000 + i * 5000L,
                55.75 + i * 15 / 111_195.0, 37.61, 3.0, 0.0, 5.0, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 0, 0, 0))
        } as Unit?
    }

    private fun summaryOf(id: Long) = AchievementFetcher(
        runs, ElevationRefiner(runs, TileSource(context, OkHttpClient())), SyncRunner(runs, tables),
        WorkoutDeleter(sync, tables, AchievementTracker(runs, db.lapDao(), tables, sync), runs),
        SyncRepository(fitnessRetrofit(server.url).b(SyncApi::class.java), db.lapDao(), runs, appSettings),
        settings, SavedStateHandle(mapOf("id" to id)),
    )

    private fun <T> await(read: () -> T?): T {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun finishedRunShowsItsTotalsAndThePreviousRun() {
        val earlier = record(1_700_000_000L, 3000.0, 1200)
        val id = record(1_700_100_000L, 5000.0, 1500)
        val summary = summaryOf(id)
        val data = await { summary.workout.value }
        assertEquals(5000.0, data.workout.distanceM, 0.0)
        assertEquals(1500, data.workout.durationSec)
        // Only the running phase counts: 900 s over 5 km is 180 s a kilometre.
        assertEquals(180.0, WorkoutSummary(data.workout, data.details).computeSpeed()!!, 0.01)
        val (previous, totals) = data.previous!!
        assertEquals(earlier, (previous as RunStatisticEntity).id)
        assertEquals(3000.0, (totals as WorkoutSummary).distance, 0.0)
        // Without pace or pulse samples only the phase colouring is offered.
        assertEquals(listOf(ZoneMode.Phase), filterActiveModes(data))
    }

    @Test
    fun aStoredTrackGivesMileSplitsPaceAndMovingTime() {
        val ts = 1_700_200_000L
        val id = record(ts, 3500.0, 1200)
        track(id, ts)
        val summary = summaryOf(id)
        val data = await { summary.workout.value }
        // Robolectric's locale is en-US: splits are miles (536 s each at 3 m/s), the last 282 m a short one.
        val splits = data.splits.map { it as KilometerSplit }
        assertEquals(listOf(false, false, true), splits.map { it.isPartial })
        assertEquals(536, splits[0].seconds)
        assertEquals(3500.0 - 2 * 1609.344, splits[2].distanceM, 20.0)
        assertEquals(333.0, data.pace!!.minPace, 2.0)
        assertEquals(1165, data.moving!!.moving)
        assertEquals(listOf(ZoneMode.Pace, ZoneMode.Phase), filterActiveModes(data))
    }

    @Test
    fun aFixTwoMilesOnEndsEachMileInsideTheStep() {
        val ts = 1_700_400_000L
        val id = record(ts, 3500.0, 1200)
        // Two fixes 3500 m and 600 s apart: a mile ends every 276 s of that step.
        runBlocking {
            performSuspending(db, false, true) { c ->
                for (i in 0..1) runs.__statGpsInserter.insert(c, StatGpsEntity(0, id, (ts + 600 + i * 600L) * 1000,
                    55.75 + i * 3500 / 111_195.0, 37.61, 3.0, 0.0, 5.0, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 0, 0, 0))
            } as Unit?
        }
        val summary = summaryOf(id)
        val splits = await { summary.workout.value }.splits.map { it as KilometerSplit }
        assertEquals(listOf(false, false, true), splits.map { it.isPartial })
        assertEquals(listOf(276, 276), splits.take(2).map { it.seconds })
    }

    private fun english() {
        LocaleManager.context = context
        LocaleManager.settings = settings
        LocaleManager.fallbackLocale = LocaleManager.localeFor("en")
        LocaleManager.applyLanguage("en", false)
    }

    @Test
    fun theMapColoursTheRouteByTheChosenMetricSwapsItsTilesAndSelectsByTap() {
        english()
        val ts = 1_700_200_000L
        val id = record(ts, 3500.0, 1200)
        track(id, ts)
        val summary = summaryOf(id)
        ScreenHostActivity.makers[AchievementFetcher::class] = { summary }
        val screen = Screen { WorkoutSummaryScreen({}) }
        await { screen.views().filterIsInstance<MapView>().firstOrNull() }
        val map = screen.views().filterIsInstance<MapView>().single()
        val colours = { map.overlays.filterIsInstance<Polyline>().map { it.outlinePaint.color }.toSet() }
        val byPace = colours()
        // The map's metric chips come before the chart's: by phase the route takes the phases' colours.
        screen.tap("Phases")
        assertEquals(ZoneMode.Phase, summary.zoneMode.value)
        assertNotEquals(byPace, colours())

        screen.tap("Satellite map")
        assertTrue(settings.mapSatelliteFlow.value)
        assertEquals(app.chart.TileSource.ESRI_WORLD_IMAGERY, map.tileSource)

        // A tap on the map selects the moment of the track point nearest to it.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, map.width / 2f, map.height / 2f, 0))
        assertEquals(MetricKind.Map, summary.selection.value!!.origin)
    }

    @Test
    fun theScreenShowsTheRunSelectsAPhaseAndDeletesTheRun() {
        english()
        record(1_700_000_000L, 3000.0, 1200)
        val id = record(1_700_100_000L, 5000.0, 1500)
        val summary = summaryOf(id)
        ScreenHostActivity.makers[AchievementFetcher::class] = { summary }
        var closed = false
        val screen = Screen { WorkoutSummaryScreen({ closed = true }) }
        val texts = await { screen.strings().takeIf { "25:00" in it } }
        // Robolectric's locale is en-US, so distances are in miles: 5 km is 3.11 mi, 180 s/km is 4:50 a mile.
        assertTrue(texts.toString(), texts.containsAll(listOf("Level 2 · Day 3", "3.11", "mi", "4:50", "Walking", "Running")))
        // Beside the previous run of level 2, day 3: 180 s a kilometre against 200 is faster.
        assertTrue(texts.toString(), texts.containsAll(listOf("Compared with the same day", "Faster than last time")))

        // The run phase's chip in the header selects the whole phase, at its middle.
        screen.tap("15:00")
        val selection = summary.selection.value!!
        assertEquals(600.0..1500.0, selection.range)
        assertEquals(1050.0, selection.moment!!, 0.0)
        assertTrue(screen.strings().contains("17:30 · Running"))

        screen.tap("Delete workout")
        assertTrue(screen.strings().contains("The workout and its track will be deleted.\n\nLevel 2, day 3 will be marked as not done."))
        screen.tap("Delete")
        assertTrue(closed)
        // The run is marked deleted in run.db, to be sent to the fitness server.
        await { true.takeIf { runBlocking { SyncRunner(runs, tables).loadStat(id) }?.del == 1 } }
    }

    @Test
    fun theHeartRateShowsItsZoneSharesAndEachSectionItsMeanPulseThatSelectsIt() {
        english()
        // Born in 1990: a maximum heart rate of 220 less the age, about 185.
        runBlocking { db.pulseDao().syncItem(ProfileEntity(1, "Ann", "1990-05-01", 1, 180.0, 70.0, 70.0, 0, "", 0, 0)) }
        val ts = 1_700_300_000L
        val id = record(ts, 3000.0, 1200)
        // A sample a minute: 100 bpm while walking (the lowest zone), 200 while running (the highest).
        runBlocking {
            performSuspending(db, false, true) { c ->
                db.sessionDao().stage4.insert(c, (0 until 20).map { StatPulseEntity(0, id, (ts + 30 + it * 60L) * 1000, if (it < 10) 100 else 200, 0, 0, 0, 0) })
            } as Unit?
        }
        val summary = summaryOf(id)
        ScreenHostActivity.makers[AchievementFetcher::class] = { summary }
        val screen = Screen { WorkoutSummaryScreen({}) }
        val texts = await { screen.strings().takeIf { "Sections" in it } }
        // The mean and the highest heart rate, each zone's share, each section's mean.
        assertTrue(texts.toString(), texts.containsAll(listOf("Heart rate", "150 / 200 bpm", "100 bpm", "200 bpm")))
        assertEquals(texts.toString(), listOf("50%", "0%", "0%", "0%", "50%"), texts.filter { it.endsWith("%") })

        screen.tap("200 bpm")
        assertEquals(600.0..1200.0, summary.selection.value!!.range)
        // The full-screen chart shows the heart rate too, at its zoom.
        screen.tap("\u2922")
        assertEquals(2, screen.strings().count { it == "150 / 200 bpm" })
    }
}
