/*
 * Drives the started app through GraphTest's screen helpers to check the new-achievement banner
 * end to end against the Room run store. Records are planted with earn, which writes a
 * RunAchievementEntity through the same deferred insert a finished run uses, and waiting reads
 * back what is still queued for display. Each test polls the screen texts with until and taps
 * through tap, then checks the store, so the banner's buttons are shown to change persisted state
 * and not just the view. Settings are written before start builds App.
 */
package app.achievements

import android.os.Looper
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
import app.sync3.ActivityType
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.quavilin.run.core.db.RunDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.UnitsMode
import settings.VoiceMode
import workout.Environment2
import workout.NoGoal
import workout.RunningState
import workout.SessionSource

/** The new-achievement banner over the tabs of the started app, from the achievement queue: a finished run's records, a sync's. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["workout", "app.tracking", "net.quavilin.run.core.tracking"])
class AchievementBannerTest : GraphTest() {
    /**
     * Dao handed to DeferredAction by earn; the other-device test inserts through its own
     * database's zoneDao the same way.
     */
    private val runs = db.zoneDao()

    /** The app started in metric units. */
    private fun start(): App {
        // Metric is persisted first so pace renders per km, as the 5:12/km assertion expects.
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        return App()
    }

    /** An achievement as a finished run stores it (the run_achievement inserter). */
    private fun earn(tip: Int, value: Double, ts: Long, isShown: Int = 0) = runBlocking {
        // Room's performSuspending with isReadOnly false and inTransaction true runs the insert as
        // a write in its own transaction, while waiting reads read-only without one.
        performSuspending(db, false, true, DeferredAction(3, runs, RunAchievementEntity(tip = tip, value = value,
            date = "2026-12-01", idStatistic = 1, statIdOut = 0, isShown = isShown, ts = ts)))
    }

    /**
     * The result is cast to List<*> so tests can compare it with emptyList, which only passes once
     * nothing is left queued.
     */
    private fun waiting() = runBlocking { performSuspending(db, true, false, RunQueryTask(13)) } as List<*>

    /** Runs the main looper's clock on by [ms] while the run store's worker answers. */
    private fun advance(ms: Long) = repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(2) }

    @Test
    fun aFinishedRunShowsItsRecordOnceThenSeen() {
        // A value of 1.0 is a one-second workout, the earlier record the banner quotes as 0:01;
        // isShown 1 keeps it out of the queue so only the new run's record waits.
        earn(2, 1.0, 1_763_985_600, isShown = 1) // a workout of 0:01, shown before
        settings.setIntSetting("voice_mode", VoiceMode.Off.code, settings._voiceMode, VoiceMode.Off)
        val screen = start()
        // An indoor free run on the app's own workout manager: its countdown, a few seconds, then stopped.
        val manager = screen.activity.workoutManager
        manager.startPhaseWorkout(ActivityType.Walk, NoGoal, Environment2.Indoor, SessionSource.Phone)
        val session = manager.workout.value!!
        // Waits out the countdown for at most 100 steps of 100 ms, doing nothing once the session
        // is in RunningState, so the 4 s that follow are all running time, longer than the
        // one-second record.
        repeat(100) { if (session.state.value !is RunningState) advance(100) }
        advance(4000)
        session.stopWorkout()
        // until returns the screen texts once they hold the button label; passing shown as the
        // message prints all of them if the check fails.
        val shown = screen.until { it.contains("Great!") }
        assertTrue(shown.toString(), shown.containsAll(listOf("NEW ACHIEVEMENT", "Longest workout", "was 0:01 · Nov 24, 2025")))

        screen.tap("Great!")
        // The assertFalse fails the test if the banner is still on screen when until returns.
        assertFalse(screen.until { !it.contains("Great!") }.contains("Great!"))
        // Seen for good: nothing waits to be shown on the next start, and the achievement itself stays.
        assertEquals(emptyList<Any>(), waiting())
        val kept = runBlocking { performSuspending(db, true, false, app.runs.db.RunQueryTask(2, 2)) } as RunAchievementEntity
        // Seen means isShown becomes 1 while the row with id 2 stays, so the empty queue does not
        // come from a deletion.
        assertEquals(2L to 1, kept.id to kept.isShown)
    }

    @Test
    fun anAchievementEarnedOnAnotherDeviceComesWithASyncAndIsSeenThereToo() {
        storage.write("token_auth", "runner-ach")
        // A second RunDatabase file acts as the other device; its WorkoutSync shares client,
        // appSettings and coupons with the app's own sync.
        val other = Room.databaseBuilder(context, RunDatabase::class.java, "other.db")
            .addMigrations(RunDatabase.versionMigration).addCallback(RunDatabase.pulseMigration).build()
        val otherSync = WorkoutSync(client, other.pulseDao(), other.sessionDao(), SyncTables(other.summaryDao()), appSettings, coupons)
        runBlocking {
            // The run row goes in first so the achievement's idStatistic points at its returned
            // id; tsStart in milliseconds and ts in seconds name the same instant.
            performSuspending(other, false, true) { c ->
                val run = other.zoneDao().__runStatisticInserter.insertAndReturnId(c, RunStatisticEntity(level = 1, day = 1,
                    dateStart = "2026-12-01 10:00:00", dateFinish = "2026-12-01 10:30:00", distanceM = 5230.0,
                    isIndoor = 0, idMyWorkout = 0, tsStart = 1_764_583_200_000L, draft = 0))
                DeferredAction(3, other.zoneDao(), RunAchievementEntity(tip = 2, value = 1805.0, date = "2026-12-01",
                    idStatistic = run, statIdOut = 0, ts = 1_764_583_200)).invoke(c)
            }
            // Pushed before the app starts, so it is the app's own sync below that brings the
            // record in.
            otherSync.sync()
        }
        val screen = start()
        runBlocking { sync.sync() }
        // 1805 seconds renders as 30:05, that is 30 minutes and 5 seconds.
        assertTrue(screen.until { it.contains("Longest workout") }.contains("30:05"))

        screen.tap("Great!")
        screen.until { !it.contains("Great!") }
        // The app's sync must send the seen state up before the other device pulls it, after which
        // nothing waits there either.
        runBlocking { sync.sync(); otherSync.sync() }
        assertEquals(emptyList<Any>(), runBlocking { performSuspending(other, true, false, RunQueryTask(13)) })
    }

    @Test
    fun resetRemovesTheAchievementsWaitingToBeShown() {
        storage.write("token_auth", "runner-reset")
        // 312 seconds per km shows as 5:12/km; no run is made, so the banner comes from the queued
        // record alone at start.
        earn(3, 312.0, 1_764_574_200)
        val screen = start()
        assertTrue(screen.until { it.contains("Best pace") }.contains("5:12/km"))

        // Reset from the profile tab's account rows (signed in), confirmed in its dialog.
        screen.tap("Profile")
        screen.tap("Reset achievements")
        screen.tap("Reset")
        assertFalse(screen.until { !it.contains("Best pace") }.contains("Best pace"))
        // Reset empties the queue itself, not just the banner.
        assertEquals(emptyList<Any>(), waiting())
    }
}
