// PENDING: not compiled yet (src/test/pending is outside the build). It passes (6 tests) once the DI graph brings
// app.inject.ServiceHolder, installid.ServiceComponentImpl (a ServiceHolder; EngineApp below builds it around the
// manager: adapt that line to its constructor) and net.quavilin.run.MainActivity into the build. Then move it to
// src/test/java/workout and add the engine's files to build-list.txt (see the README's workout engine paragraph).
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
import androidx.room.Room
import app.network.dto.SyncApi
import app.network.dto.ChatScreen
import app.network.dto.SyncClient
import app.network.dto.appJson
import app.network.dto.fitnessRetrofit
import app.coupon.ProCouponManager
import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.ProfileEntity
import app.sync2.RunTaskEntity
import app.sync2.TaskDayEntity
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import installid.ServiceComponentImpl
import net.quavilin.run.core.db.RunDatabase
import settings.AppSettings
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
import org.robolectric.shadows.ShadowTextToSpeech
import android.speech.tts.TextToSpeech

@RunWith(RobolectricTestRunner::class)
@Config(application = WorkoutEngineTest.EngineApp::class, instrumentedPackages = ["workout", "app.tracking", "net.quavilin.run.core.tracking"])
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
        this.settings = settings
        database = Room.databaseBuilder(app, RunDatabase::class.java, "run.db")
            .addMigrations(RunDatabase.versionMigration)
            .addCallback(RunDatabase.pulseMigration)
            .fallbackToDestructiveMigration(dropAllTables = true)
            .build()
        runBlocking {
            // A 180 cm, 70 kg man, through the profile DAO; programme level 1 day 1: 60 s of walking.
            database.pulseDao().syncItem(ProfileEntity(1, "", "", 1, 180.0, 70.0, 0.0, 0, "", 0, 0))
            database.lapDao().syncTasks(arrayListOf(RunTaskEntity(1, "Walk", "", "", 0)), arrayListOf(TaskDayEntity(1, 1, 1, 1, 60)))
        }
        sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensorManager).addSensor(stepSensor)
        manager = newManager()
        (app as EngineApp).manager = manager
    }

    /** The app's side of Hilt for the service: its component hands out the service component. */
    class EngineApp : Application(), GeneratedComponentManager<Any> {
        var manager: WorkoutManager? = null
        override fun generatedComponent(): Any = object : ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
            override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
                override fun service(service: android.app.Service) = this
                override fun build(): Any = ServiceComponentImpl(ServiceComponentImpl.Singleton { manager!! })
            }
        }
    }

    @org.junit.After
    fun tearDown() = database.close()

    private lateinit var settings: SettingsStore
    private lateinit var sensorManager: SensorManager
    private lateinit var stepSensor: Sensor
    private lateinit var database: RunDatabase

    /** As the DI graph builds it (ServiceFactory ids 20, 22, 25-36), on the one run.db. */
    private fun newManager(): WorkoutManager {
        val syncTables = SyncTables(database.summaryDao())
        val appSettings = AppSettings(app)
        // ServiceFactory id 14's arguments; no fitness server answers, so a sync request fails quietly.
        val client = SyncClient(app, fitnessRetrofit("http://127.0.0.1:1/").b(ChatScreen::class.java), appSettings, appJson)
        val workoutSync = WorkoutSync(client, database.pulseDao(), database.sessionDao(), syncTables, appSettings, ProCouponManager(appSettings))
        val store = SyncRunner(database.zoneDao(), syncTables)
        val focus = AudioFocusController(app, settings)
        val api = retrofit2.Retrofit.Builder().baseUrl("https://fitness.example/").build().create(SyncApi::class.java)
        return WorkoutManager(
            app, store, RunSettingsStore(app), GpsTracker(app, store, SensorSource(app)), StepCounter(app),
            ToneFeedback(settings, focus), Haptics(app, settings), TtsSpeaker(app, settings, focus), focus,
            database.pulseDao(), SyncRepository(api, database.lapDao(), database.zoneDao(), AppSettings(app)),
            WorkoutRepository(database.gpsDao(), syncTables, workoutSync), workoutSync,
            AchievementTracker(database.zoneDao(), database.lapDao(), syncTables, workoutSync),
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
    fun countdownWaitsForTheVoiceThenCountsAndAnnouncesTheInterval() {
        settings.setIntSetting("voice_mode", VoiceMode.Full.code, settings._voiceMode, VoiceMode.Full)
        val plan = WorkoutPlan(1, 1, listOf(Interval(0, ActivityType.Run, 60)))
        manager.startPlanWorkout(plan, Environment2.Indoor, SessionSource.Phone, 0L, "")
        val session = manager.workout.value!!
        settle { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        advance(6000)
        assertEquals(CountdownState(5), session.state.value) // "get ready" waits for the engine
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        advance(5200)
        assertEquals(RunningState(0), session.state.value)
        val spoken = tts.spokenTextList
        assertEquals(listOf(Localization.getString("get_ready"), "5", "4", "3", "2", "1"), spoken.take(6))
        assertTrue(spoken.size > 6) // the first interval is announced
    }

    @Test
    fun cancelDuringCountdownDeletesTheRun() {
        manager.startPhaseWorkout(ActivityType.Run, NoGoal, Environment2.Indoor, SessionSource.Phone)
        val session = manager.workout.value!!
        settle { session.state.value is CountdownState }
        assertTrue(session.statId > 0)
        session.stopWorkout()
        drainStore()
        assertTrue(session.state.value is FinishedState)
        assertEquals(1, saved(session).del)
    }

    @Test
    fun killedProcessRestoresTheRunningWorkout() {
        val plan = runBlocking { manager.fetchPlan(1, 1) }!!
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
