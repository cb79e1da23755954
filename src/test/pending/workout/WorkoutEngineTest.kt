// PENDING: not compiled yet (src/test/pending is outside the build). This is the workout engine's
// test, run on branch `workout` against local stand-ins of what other areas bring: the database (an
// in-memory FakeDb behind RunRepository, persistence.Checks and the workout/*Task inserts), the
// settings and language (helper C's files), SyncRepository and the service's injection
// (installid.ScratchGraph). It passed there (4 tests). Once the database, the DI graph and the
// settings are in the build, move it to src/test/java, store the profile through the profile DAO
// instead of FakeDb.profile, and take the manager from the app's graph.
package workout

import android.Manifest
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.FakeDb
import app.sync2.ProfileEntity
import app.sync2.RunRepository
import app.sync2.RunTaskRepository
import app.sync2.SyncRunner as TaskSyncRunner
import app.sync3.ActivityType
import app.sync3.Interval
import app.sync3.SyncRepository
import app.sync3.WorkoutPlan
import app.sync3.WorkoutRepository
import app.tracking.AudioFocusController
import app.tracking.GpsTracker
import app.tracking.Haptics
import app.tracking.SensorSource
import app.tracking.StepCounter
import app.tracking.ToneFeedback
import app.tracking.TtsSpeaker
import localization.Localization
import net.quavilin.run.core.tracking.WorkoutTrackingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SettingsStore
import settings.VoiceMode
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["workout", "app.tracking", "net.quavilin.run.core.tracking"])
class WorkoutEngineTest {
    private lateinit var app: Application
    private lateinit var manager: WorkoutManager
    private val degPerMeter = 1.0 / 111_195.0
    private var lat = 55.75

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        val settings = SettingsStore(app)
        Localization.appContext = app
        Localization.settingsStore = settings
        settings.setIntSetting("voice_mode", VoiceMode.Off.code, settings._voiceMode, VoiceMode.Off)
        FakeDb.reset()
        FakeDb.profile = ProfileEntity(1, "", "", 1, 180.0, 70.0, 0.0, 0, "", 0, 0)
        this.settings = settings
        sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensorManager).addSensor(stepSensor)
        manager = newManager()
        installid.ScratchGraph.manager = manager
    }

    private lateinit var settings: SettingsStore
    private lateinit var sensorManager: SensorManager
    private lateinit var stepSensor: Sensor
    private val syncRepository = SyncRepository()

    private fun newManager(): WorkoutManager {
        val store = SyncRunner(RunRepository(), SyncTables())
        val focus = AudioFocusController(app, settings)
        return WorkoutManager(
            app, store, RunSettingsStore(app), GpsTracker(app, store, SensorSource(app)), StepCounter(app),
            ToneFeedback(settings, focus), Haptics(app, settings), TtsSpeaker(app, settings, focus), focus,
            TaskSyncRunner(), syncRepository, WorkoutRepository(), WorkoutSync(),
            AchievementTracker(RunRepository(), RunTaskRepository(), SyncTables(), WorkoutSync()),
        )
    }

    private fun advance(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 100L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            drainStore()
            left -= step
        }
    }

    /** Lets the store's worker finish what it was given and the main thread take up the results. */
    private fun drainStore() {
        val store = manager.workout.value?.services?.repository ?: manager.store
        runBlocking { withContext(store.dispatcher) {} }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun saved(session: WorkoutSession) = runBlocking { session.services.repository.loadStat(session.statId)!! }

    private fun points(session: WorkoutSession): Int {
        drainStore()
        return runBlocking { session.services.repository.gpsPoints(session.statId).size }
    }

    private fun settle(cond: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(5)
        }
        throw AssertionError("condition not reached")
    }

    /** One GPS fix at the current position, then one second later; moves north by metersPerFix. */
    private fun walk(fixes: Int, metersPerFix: Double) {
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        repeat(fixes) {
            val loc = Location(LocationManager.GPS_PROVIDER)
            loc.latitude = lat
            loc.longitude = 37.61
            loc.accuracy = 5f
            loc.time = System.currentTimeMillis()
            loc.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            shadowOf(lm).simulateLocation(loc)
            lat += metersPerFix * degPerMeter
            advance(1000)
        }
    }

    @Test
    fun plannedWorkoutRunsFromGpsWaitToSavedFinish() {
        val plan = WorkoutPlan(1, 1, listOf(Interval(0, ActivityType.Walk, 40), Interval(1, ActivityType.Run, 30)))
        manager.startPlanWorkout(plan, Environment2.Outdoor, SessionSource.Phone, 0L, "")
        val session = manager.workout.value!!
        settle { session.state.value is WaitingGpsState }
        walk(4, 0.0)
        settle { session.state.value is CountdownState }
        assertTrue(session.statId > 0)
        advance(5200)
        assertEquals(RunningState(0), session.state.value)
        walk(20, 3.0)
        val recorded = points(session)
        lat += 500 * degPerMeter // a 500 m jump in one second fails the filter: no point is stored
        walk(1, 0.0)
        assertEquals(recorded, points(session))
        lat -= 500 * degPerMeter
        session.pause()
        assertTrue(session.state.value is PausedState)
        walk(10, 3.0) // moving while paused counts neither time nor distance
        session.resume()
        walk(55, 3.0)
        settle { session.state.value is FinishedState }
        val stat = saved(session)
        assertEquals(70, stat.durationSec)
        assertEquals(1, stat.isCompleted)
        // 20 fixes 3 m apart, then 49 after the pause until the plan's 70 s are up; the first fix
        // of each segment adds nothing and the smoothing lags a few metres behind at each end.
        assertEquals(3.0 * (19 + 48), stat.distanceM, 10.0)
        assertTrue(stat.kcal > 0.0)
    }

    @Test
    fun indoorFreeRunCountsSteps() {
        manager.startPhaseWorkout(ActivityType.Walk, NoGoal, Environment2.Indoor, SessionSource.Phone)
        val session = manager.workout.value!!
        settle { session.state.value is CountdownState }
        advance(5200)
        assertTrue(session.state.value is RunningState)
        for (counter in listOf(1000f, 1100f, 1250f)) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(stepSensor).setValues(floatArrayOf(counter)).build()
            )
            advance(10_000)
        }
        session.stopWorkout()
        settle { session.state.value is FinishedState }
        val stat = saved(session)
        assertEquals(250, stat.steps)
        // Stride for a 180 cm man walking: 0.415 x 1.8 m.
        assertEquals(250 * 0.415 * 1.8, stat.distanceM, 0.01)
        assertEquals(30, stat.durationSec)
    }

    @Test
    fun killedProcessRestoresTheRunningWorkout() {
        val plan = WorkoutPlan(1, 1, listOf(Interval(0, ActivityType.Walk, 60)))
        syncRepository.plans[1 to 1] = plan
        manager.startPlanWorkout(plan, Environment2.Outdoor, SessionSource.Phone, 0L, "")
        val first = manager.workout.value!!
        settle { first.state.value is WaitingGpsState }
        walk(4, 0.0)
        settle { first.state.value is CountdownState }
        advance(5200)
        walk(20, 3.0)
        first.dispose() // the process dies: nothing more runs, prefs and the store stay
        val restarted = newManager()
        var restored: WorkoutSession? = null
        CoroutineScope(Dispatchers.Main).launch { restored = restarted.restoreWorkout() }
        settle { restored != null }
        val session = restored!!
        assertEquals(first.statId, session.statId)
        assertEquals(RunningState(0), session.state.value)
        assertEquals(3.0 * 19, session.distance.value, 6.0)
        walk(40, 3.0)
        settle { session.state.value is FinishedState }
        val stat = saved(session)
        assertEquals(60, stat.durationSec)
        assertTrue(stat.distanceM > 3.0 * 19 + 3.0 * 30)
    }

    @Test
    fun notificationPauseActionPausesTheSession() {
        val plan = WorkoutPlan(1, 1, listOf(Interval(0, ActivityType.Walk, 60)))
        manager.startPlanWorkout(plan, Environment2.Indoor, SessionSource.Phone, 0L, "")
        val session = manager.workout.value!!
        settle { session.state.value is CountdownState }
        advance(5200)
        assertEquals(RunningState(0), session.state.value)
        val controller = Robolectric.buildService(WorkoutTrackingService::class.java).create()
        advance(1000)
        val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(30)
        val pause = notification.actions.single()
        shadowOf(pause.actionIntent).savedIntent.let { controller.get().onStartCommand(it, 0, 1) }
        assertTrue(session.state.value is PausedState)
    }
}
