/*
 * Drives the app from MainActivity under Robolectric through free runs, level days, own and
 * planned workouts, checking the live session's state, the texts on screen and the rows stored for
 * the run. setUp builds the app and activity with a shadow step counter, location and
 * activity-recognition permissions and voice prompts off. Tests find views by walking the tree
 * from the decor view and tap the nearest clickable ancestor of a matching text or icon. Time
 * moves only through advance, which idles the main looper in slices of at most 100 ms and drains
 * the run store's dispatcher after each. The GpsWalk helper feeds the GPS fixes and moves time
 * through that same advance, while settle polls a condition with drains and short real sleeps.
 */
package app.workout3

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.sync3.ActivityType
import app.sync3.Interval
import app.sync3.WorkoutPlan
import app.util.ZoneUtils
import app.util.formatDuration
import format.formatDistanceWithUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import localization.Localization
import net.quavilin.run.MainActivity
import net.quavilin.run.RunApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import settings.UnitsMode
import settings.VoiceMode
import app.sync2.AchievementRow
import workout.Achievement
import workout.CountdownState
import workout.Environment2
import workout.FinishedState
import workout.IdleState
import workout.PausedState
import workout.RunningState
import workout.SessionSource
import workout.WaitingGpsState
import workout.WorkoutSession
import java.time.Duration

/** From the app's start (MainActivity over RunApp's graph): a level day and an own workout from the tabs, the live workout screens on the engine, and the finished run's summary. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["workout", "app.tracking", "net.quavilin.run.core.tracking", "app.workout3"])
class LiveWorkoutTest : app.screens.GraphTest() {
    /**
     * Assigned in setUp and read by every helper, so nothing may touch it during construction.
     */
    private lateinit var app: RunApp
    private lateinit var activity: MainActivity
    /**
     * Lazy because app is assigned only in setUp; the callback lets the walk move the looper clock
     * and drain the store exactly as the tests do.
     */
    private val gps by lazy { workout.GpsWalk(app) { advance(it) } }

    private val terrain = servers.TerrainServer().start().also { System.setProperty("terrain.url", it.url) }

    /**
     * Runs after each test, so no server outlives the test that started it.
     */
    @org.junit.After
    fun stopTerrain() = terrain.close()

    /**
     * A shadow step counter; the steps test sends its readings to every registered listener
     * through the sensor manager's shadow.
     */
    private val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    private lateinit var sensors: SensorManager

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as RunApp
        sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(sensor) // the step counter
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        app.settings.setIntSetting("voice_mode", VoiceMode.Off.code, app.settings._voiceMode, VoiceMode.Off)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.store.tourShown.j(true)
        idle()
    }

    /**
     * Runs the main-looper tasks that are due now without moving the clock; advance is what moves
     * it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Throws if no session exists yet, so tests that may run before one starts poll
     * workoutManager.workout instead.
     */
    private fun session(): WorkoutSession = activity.workoutManager.workout.value!!

    /** Lets the run store's worker finish and the main thread take up the results. */
    private fun drain() {
        // While a session exists its own repository is drained, otherwise the manager's store.
        val store = activity.workoutManager.workout.value?.services?.repository ?: activity.workoutManager.store
        // runBlocking returns only once an empty block has run on the store's dispatcher, and the
        // idle after it lets the main thread take up what that work posted.
        runBlocking { withContext(store.dispatcher) {} }
        idle()
    }

    /**
     * Moves the clock in slices with a drain after each, so results posted by the worker at one
     * slice are handled before the next. For example, advance(250) idles 100, 100 and then another
     * 100 ms, and left drops to -50, ending the loop; advance(5200) is 52 slices.
     */
    private fun advance(ms: Long) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 100L)))
            drain()
            left -= 100L
        }
    }

    /**
     * Up to 400 attempts, each a drain and a 5 ms real sleep, giving background threads wall time
     * without moving the looper clock; a condition still false afterwards fails the test.
     */
    private fun settle(cond: () -> Boolean) {
        repeat(400) {
            drain()
            if (cond()) return
            Thread.sleep(5)
        }
        throw AssertionError("condition not reached")
    }


    /**
     * Depth-first, parent before children; the default list is new for each top-level call and is
     * filled in place by the recursive calls.
     */
    private fun views(view: View = activity.window.decorView, out: MutableList<View> = ArrayList()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /**
     * isShown also checks every ancestor's visibility, so texts in hidden branches are left out.
     */
    private fun texts() = views().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun tap(key: String) = tapText(Localization.getString(key))

    /**
     * last picks the latest view in tree order among those with this text, and throws when none
     * matches; the loop then climbs to the first clickable ancestor.
     */
    private fun tapText(text: String) {
        var target: View = views().filterIsInstance<TextView>().last { it.text.toString() == text }
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        idle()
    }

    /** The session just started from the sheet: GPS fixes end its wait, then its countdown runs out. */
    private fun runThroughCountdown(): WorkoutSession {
        val session = session()
        settle { session.state.value is WaitingGpsState }
        gps.walk(4, 0.0)
        settle { session.state.value is CountdownState }
        advance(5200)
        return session
    }

    /** Drags the slide's knob (the box around its label) all the way along the track. */
    private fun slideToFinish() {
        // The track is the parent of the slide_to_finish label; the knob is looked up only inside
        // it, so a finish text elsewhere on screen is never picked.
        val track = views().filterIsInstance<TextView>().single { it.text.toString() == Localization.getString("slide_to_finish") }.parent as View
        val knob = views(track).filterIsInstance<TextView>().single { it.text.toString() == Localization.getString("finish") }.parent as View
        // Down at x 0, moves to 300 and 2000, up at 2000, each at y 10 and dispatched straight to
        // the knob.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 2000f, MotionEvent.ACTION_UP to 2000f)) {
            knob.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, 10f, 0))
        }
        idle()
    }

    @Test
    fun theLiveRunShowsItsClimbFromTheFixesAltitude() {
        terrain.close() // no terrain tiles: the altitude stays the fixes' own
        // Metric units make the shown gain read in metres, as climb() builds it.
        app.settings.persistMode("units_mode", UnitsMode.Metric.code, app.settings.unitsMode, UnitsMode.Metric)
        tapText("Free workout")
        tap("start_workout")
        runThroughCountdown()
        // Right after the countdown, before any altitude change, the altitude wait message is
        // shown.
        assertTrue(texts().contains(Localization.getString("gps_wait_altitude")))

        gps.altitude = 150.0
        gps.walk(40, 9.0, 1.0)
        val overlay = androidx.hilt.navigation.compose.StandInViewModels.get(OverlayViewModel::class.java, activity, null)
        // Null until the overlay has an altitude, and texts() never contains null, so settle keeps
        // waiting until then. A gain of 12.6 gives "+13" and unit_m's text.
        fun climb() = overlay.stateFlow.value.altitude?.let { "+${Math.round(it.gain)} ${Localization.getString("unit_m")}" }
        settle { texts().contains(climb()) }
        val altitude = overlay.stateFlow.value.altitude!!
        // The source is the fixes, not terrain, since the terrain server was closed.
        assertEquals(workout.SensorSource.Gps, altitude.source)
        assertTrue(altitude.gain.toString(), altitude.gain > 10.0)
        assertTrue(texts().containsAll(listOf(Localization.getString("elevation_gain"), Localization.getString("elevation_src_gps"))))
    }

    @Test
    fun freeRunWaitsForGpsCountsDownRunsPausesAndIsSavedBySliding() {
        tapText("Free workout") // the programme tab's card
        tap("start_workout")
        val session = session()
        settle { session.state.value is WaitingGpsState }
        assertTrue(texts().contains(Localization.getString("gps_wait_title")))

        gps.walk(4, 0.0)
        settle { session.state.value is CountdownState }
        assertTrue(texts().contains(Localization.getString("get_ready")))
        advance(5200)
        assertTrue(session.state.value is RunningState)
        gps.walk(12, 3.0)
        val shown = texts()
        assertTrue(shown.toString(), shown.contains(formatDuration(session.progress.value)))
        // Distance shown with the same formatter and first argument the screen is expected to use.
        assertTrue(shown.toString(), session.distance.value > 20.0 && shown.contains(formatDistanceWithUnit(2, session.distance.value)))
        // The status bar: the phase's own time, and the total time while no time goal shows it.
        assertTrue(shown.toString(), shown.containsAll(listOf(formatDuration(session.phaseSeconds.value), Localization.getString("free_total_time"))))

        tap("pause")
        assertTrue(session.state.value is PausedState)
        tap("resume")
        assertTrue(session.state.value is RunningState)
        // Walking is scheduled a few seconds ahead, then taken.
        tap("walking")
        // The pending phase is set at once; the phase itself changes only after the five fixes
        // move time on.
        assertEquals(ActivityType.Walk, session.pendingPhase.value)
        gps.walk(5, 1.0)
        assertEquals(ActivityType.Walk, session.phase.value)

        slideToFinish()
        settle { session.state.value is FinishedState }
        // Throws if no row exists for the session's statId.
        val stat = runBlocking { session.services.repository.loadStat(session.statId)!! }
        assertEquals(1, stat.isCompleted)
        assertTrue(stat.durationSec >= 15)
        assertTrue(stat.distanceM > 20.0)
        assertFalse(texts().contains(Localization.getString("slide_to_finish")))
        // The first run's distance is its first record.
        val records = runBlocking { session.services.achievements.statistics.loadAchievements(Achievement.list) } as List<*>
        // The record's value must equal the stored distance exactly, a plain double comparison.
        assertTrue(records.any { (it as AchievementRow).let { r -> r.tip == Achievement.Distance.id && r.value == stat.distanceM } })

        // The finished run's summary opens: its time, distance, moving time from the track, and
        // the elevation from terrain tiles (the refinement stores it and the summary reloads).
        settle { texts().contains(Localization.getString("elevation_min")) }
        val summary = texts()
        assertTrue(summary.toString(), summary.containsAll(listOf(formatDuration(stat.durationSec),
            ZoneUtils.formatDistance(2, stat.distanceM), Localization.getString("moving_time"))))
        // At least one tile request reached the terrain server, which is how the summary's
        // elevation got refined.
        assertTrue(terrain.served.isNotEmpty())
    }

    @Test
    fun theLiveRunShowsItsStepsAndCadence() {
        tapText("Free workout")
        tap("start_workout")
        val session = runThroughCountdown()
        // No steps label before any step-counter reading.
        assertFalse(texts().contains(Localization.getString("steps")))
        // 15 steps in 6 s: 150 a minute.
        for (counter in listOf(1000f, 1015f)) {
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(counter)).build())
            advance(6000)
        }
        // After readings of 1000 and 1015, 15 counts, so the first reading only sets the base.
        assertEquals(15, session.goalProgress.value)
        assertTrue(texts().containsAll(listOf("15", Localization.getString("steps"), "150", Localization.getString("cadence"))))
    }

    @Test
    fun aFreeRunWithATimeGoalShowsItsProgress() {
        // Signed in with Pro, as the fitness server's check sets it: goals need it.
        storage.write("token_auth", "runner-8")
        // The coupon setting plus a stored sign-in token put the app into the state where goals
        // are allowed.
        coupons.setCoupon(true)
        tapText("Free workout")
        tap("free_goal_time") // 30 minutes at first
        tap("start_workout")
        val session = runThroughCountdown()
        gps.walk(5, 3.0)
        val shown = texts()
        // The goal row shows the elapsed time over the goal's 30:00.
        assertTrue(shown.toString(), shown.containsAll(listOf(Localization.getString("free_goal_time"), "${formatDuration(session.progress.value)} / 30:00")))
    }

    /** Taps the view (an icon) with this description. */
    private fun tapIcon(name: String) {
        // Matches contentDescription on shown views only, the latest in tree order winning.
        var target: View = views().last { it.isShown && it.contentDescription?.toString() == name }
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        idle()
    }

    @Test
    fun aLevelDayOpensFromTheProgrammeTabAndStartsIndoors() {
        // Polls until the level list has arrived and is shown.
        settle { texts().contains("Level 1") } // the programme downloaded at the start
        tapText("Level 1")
        tapIcon("PlayArrow") // the first day is open
        tap("env_indoor")
        tap("start_workout")
        // Polled on the manager, since session() would throw while no session exists yet.
        settle { activity.workoutManager.workout.value?.state?.value is CountdownState }
        val session = session()
        assertEquals(1, session.plan.level)
        assertEquals(Environment2.Indoor, session.environment)
    }

    @Test
    fun anOwnWorkoutIsCreatedFromMyWorkoutsThenRenamedInItsEditor() {
        val workouts = graph.workoutRepositoryProvider.get() as app.sync3.WorkoutRepository
        // Waits up to 5 s for a list holding the name; withTimeout throws if none comes, and
        // single throws if two workouts share it.
        fun saved(name: String) = runBlocking { kotlinx.coroutines.withTimeout(5000) {
            workouts.workoutsFlow.first { list -> list.any { it.name == name } }.single { it.name == name } } }
        // Exactly one EditText may be shown; more or none fails the test.
        fun field() = views().filterIsInstance<android.widget.EditText>().single { it.isShown }
        tap("my_workouts_title")
        tap("create")
        field().setText("Hills")
        idle()
        tap("my_workout_add_section")
        tap("save") // the section's sheet (a run of a minute), then the workout
        // The first save closes the section's sheet, the second saves the workout.
        tap("save")
        val hills = saved("Hills")
        assertEquals(listOf(ActivityType.Run to 60), hills.items.map { it.phase to it.seconds })

        settle { texts().contains("Hills") }
        tapText("Hills")
        tap("edit")
        field().setText("Hill repeats")
        idle()
        tap("save")
        // Same id after renaming, so the edit updated the workout rather than adding one.
        assertEquals(hills.id, saved("Hill repeats").id)
    }

    @Test
    fun plannedWorkoutSkipsToTheNextIntervalAndAsksBeforeFinishingEarly() {
        val viewModel = androidx.hilt.navigation.compose.StandInViewModels.get(WorkoutViewModel::class.java, activity, null)
        // Two 60 s intervals, 2:00 in all, the total the finish-early text quotes.
        val plan = WorkoutPlan(1, 1, listOf(Interval(0, ActivityType.Run, 60), Interval(1, ActivityType.Walk, 60)))
        // Started on the view model directly, bypassing the tabs and the GPS wait.
        viewModel.startWorkout(plan, Environment2.Indoor, SessionSource.Phone, 0L, "")
        settle { activity.workoutManager.workout.value?.state?.value is CountdownState }
        val session = session()
        advance(5200)
        // RunningState holds an index that is 0 here and 1 after next_phase.
        assertEquals(RunningState(0), session.state.value)
        assertTrue(texts().containsAll(listOf(Localization.getFormatted("interval_of", 1, 2), "${ActivityType.Walk.displayName()} · 1:00")))

        tap("next_phase") // armed a few seconds ahead
        // 4000 ms covers the delay for which next_phase is armed.
        advance(4000)
        assertEquals(RunningState(1), session.state.value)
        assertTrue(texts().contains(Localization.getFormatted("interval_of", 2, 2)))

        slideToFinish()
        assertTrue(texts().contains(Localization.getString("finish_early_title")))
        assertTrue(texts().contains(Localization.getFormatted("finish_early_text", formatDuration(session.progress.value), "2:00")))
        // Sliding only asked for confirmation; the run is still going until finish is tapped.
        assertTrue(session.state.value is RunningState)
        tap("finish")
        settle { session.state.value is FinishedState }
        val stat = runBlocking { session.services.repository.loadStat(session.statId)!! }
        // Finished before all intervals ran, so the run is stored as not completed.
        assertEquals(0, stat.isCompleted)
    }

    @Test
    fun theGpsWaitStopsOrStartsByHandAndACancelledCountdownLeavesNoRun() {
        tapText("Free workout")
        tap("start_workout")
        val session = session()
        settle { session.state.value is WaitingGpsState }
        tap("gps_wait_exit")
        // The exit stops the session outright, back to idle, and the programme tab is shown again.
        assertTrue(session.state.value is IdleState)
        assertFalse(texts().contains(Localization.getString("gps_wait_title")))
        assertTrue(texts().contains(Localization.getString("tab_program")))

        // Started by hand on a first fix, then cancelled in the countdown: the run is deleted.
        activity.workoutManager.startPhaseWorkout(ActivityType.Run, workout.NoGoal, Environment2.Outdoor, SessionSource.Phone)
        val second = session()
        settle { second.state.value is WaitingGpsState }
        // With one fix in, start_workout begins the countdown by hand.
        gps.walk(1, 0.0)
        tap("start_workout")
        settle { second.state.value is CountdownState }
        tap("cancel")
        drain()
        assertTrue(second.state.value is FinishedState)
        // The cancelled run's row stays but is marked deleted.
        assertEquals(1, runBlocking { second.services.repository.loadStat(second.statId)!! }.del)
        assertFalse(texts().contains(Localization.getString("get_ready")))
    }

    @Test
    fun theGpsWaitShowsTheFixOnTheMap() {
        tapText("Free workout")
        tap("start_workout")
        val session = session()
        settle { session.state.value is WaitingGpsState }
        // No map is shown before the first fix.
        assertTrue(views().none { it is org.osmdroid.views.MapView })
        // The satellites ring: "GPS" in it, those in use of those in view below.
        assertTrue(texts().containsAll(listOf(Localization.getString("elevation_src_gps"), "0 / 0")))
        gps.walk(1, 0.0)
        val map = views().filterIsInstance<org.osmdroid.views.MapView>().single { it.isShown }
        // Exactly one accuracy overlay, placed at the walk's first fix.
        val fix = map.overlays.filterIsInstance<AccuracyOverlay>().single()
        assertEquals(55.75, fix.point!!.latitude, 1e-9)
        assertEquals(37.61, fix.point!!.longitude, 1e-9)
        assertEquals(5.0, fix.radiusMeters, 1e-9)
        // The map is fitted around the fix (a 250 m span for a 5 m accuracy).
        val center = map.getMapCenter()
        assertEquals(55.75, center.latitude, 1e-6)
        // 250 m over 111320 m per degree of latitude is a span of about 0.0022458 degrees.
        assertEquals(250.0 / 111320.0, map.projection.boundingBox.let { it.latNorth - it.latSouth }, 1e-9)
    }
}
