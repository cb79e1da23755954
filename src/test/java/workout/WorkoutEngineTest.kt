/*
 * Drives WorkoutManager and its sessions as RunApp's graph builds them, with Robolectric standing
 * in for location, the step counter, text-to-speech, notifications and audio focus. setUp grants
 * the permissions, turns the voice off, stores a profile and a one-day programme, and adds a
 * step-counter sensor before the manager is created. Time moves only through advance, which steps
 * the main looper in 100 ms slices and drains the store's worker after each one. GpsWalk feeds one
 * fix per simulated second through the same advance. The tests check the session's state flow and
 * the run row the store saved, including a restore by a second manager on the same database and
 * prefs.
 */
package workout

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.media.AudioManager
import android.hardware.SensorManager
import android.os.Looper
import app.sync2.ProfileEntity
import app.sync2.RunTaskEntity
import app.sync2.TaskDayEntity
import app.inject.AppDatabaseHolder
import app.inject.ServiceFactory
import app.tracking.ToneFeedback
import localization.Localization
import net.quavilin.run.RunApp
import net.quavilin.run.core.db.RunDatabase
import app.sync3.ActivityType
import app.sync3.Interval
import app.sync3.WorkoutPlan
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

/** The workout engine as the app's own graph builds it (RunApp's component, ServiceFactory id 25). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["workout", "app.tracking", "net.quavilin.run.core.tracking"])
class WorkoutEngineTest {
    private lateinit var app: RunApp
    private lateinit var graph: AppDatabaseHolder
    private lateinit var manager: WorkoutManager
    private lateinit var settings: SettingsStore
    private lateinit var sensorManager: SensorManager
    private lateinit var stepSensor: Sensor
    /**
     * Lazy, so it is built after setUp has set app; each fix moves the clock on by one second.
     */
    private val gps by lazy { GpsWalk(app) { advance(it) } }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as RunApp
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        graph = app.componentManager.d() as AppDatabaseHolder
        settings = app.settings
        // The voice is off by default so that no countdown waits for text-to-speech; the countdown
        // test turns it back on.
        settings.setIntSetting("voice_mode", VoiceMode.Off.code, settings._voiceMode, VoiceMode.Off)
        val database = graph.runDatabaseProvider.get() as RunDatabase
        runBlocking {
            // A 180 cm, 70 kg man, through the profile DAO; programme level 1 day 1: 60 s of walking.
            database.pulseDao().syncItem(ProfileEntity(1, "", "", 1, 180.0, 70.0, 0.0, 0, "", 0, 0))
            database.lapDao().syncTasks(arrayListOf(RunTaskEntity(1, "Walk", "", "", 0)), arrayListOf(TaskDayEntity(1, 1, 1, 1, 60)))
        }
        sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        // The fake step counter is added to the sensor manager, so the indoor test can send counts
        // to its listeners.
        shadowOf(sensorManager).addSensor(stepSensor)
        manager = graph.workoutManagerProvider.get() as WorkoutManager
    }

    /** Another manager as ServiceFactory makes it, on the same run.db and prefs (a new process). */
    private fun newManager(): WorkoutManager = ServiceFactory<WorkoutManager>(graph, 25).get()

    private fun advance(ms: Long) {
        var left = ms
        while (left > 0) {
            // Slices of at most 100 ms: advance(5200) idles the looper 52 times and drains the
            // store after each, so results posted from the worker are handled in step with the
            // clock rather than all at the end.
            val step = minOf(left, 100L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            drainStore()
            left -= step
        }
    }

    /** Lets the store's worker finish what it was given and the main thread take up the results. */
    private fun drainStore() {
        // While a workout exists, its own repository is used; otherwise the manager's store is
        // used.
        val store = manager.workout.value?.services?.repository ?: manager.store
        // An empty withContext on the store's dispatcher returns only once that dispatcher runs
        // it, after the work queued ahead; idling the main looper then handles what was posted
        // back.
        runBlocking { withContext(store.dispatcher) {} }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun saved(session: WorkoutSession) = runBlocking { session.services.repository.loadStat(session.statId)!! }

    private fun points(session: WorkoutSession): Int {
        // Drains first, so points still being written are counted.
        drainStore()
        return runBlocking { session.services.repository.gpsPoints(session.statId).size }
    }

    private fun settle(cond: () -> Boolean) {
        // Polls up to 400 times with 5 ms sleeps, about 2 s, for work done on real threads, then
        // fails.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(5)
        }
        throw AssertionError("condition not reached")
    }


    @Test
    fun plannedWorkoutRunsFromGpsWaitToSavedFinish() {
        // A plan of 40 s walking and 30 s running, 70 s in all, the duration checked at the end.
        val plan = WorkoutPlan(1, 1, listOf(Interval(0, ActivityType.Walk, 40), Interval(1, ActivityType.Run, 30)))
        manager.startPlanWorkout(plan, Environment2.Outdoor, SessionSource.Phone, 0L, "")
        val session = manager.workout.value!!
        settle { session.state.value is WaitingGpsState }
        // Four fixes that do not move end the wait for GPS.
        gps.walk(4, 0.0)
        settle { session.state.value is CountdownState }
        assertTrue(session.statId > 0)
        // The countdown runs about 5 s, and 5200 ms reaches the first interval, RunningState(0).
        advance(5200)
        assertEquals(RunningState(0), session.state.value)
        gps.walk(20, 3.0)
        val recorded = points(session)
        gps.jump(500.0) // a 500 m jump in one second fails the filter: no point is stored
        gps.walk(1, 0.0)
        assertEquals(recorded, points(session))
        gps.jump(-500.0)
        session.pause()
        assertTrue(session.state.value is PausedState)
        gps.walk(10, 3.0) // moving while paused counts neither time nor distance
        session.resume()
        // The 55 fixes cover more than the 49 s left, so the plan ends by itself.
        gps.walk(55, 3.0)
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
        // Counter readings of 1000, 1100 and 1250, 10 s apart: the steps are 1250 - 1000 = 250,
        // and the run lasts 3 x 10 = 30 s.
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
        // Waits until the session has created its TextToSpeech instance.
        settle { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        advance(6000)
        assertEquals(CountdownState(5), session.state.value) // "get ready" waits for the engine
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Reports the engine as ready; only now does the countdown move on.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        advance(5200)
        assertEquals(RunningState(0), session.state.value)
        val spoken = tts.spokenTextList
        // The first six utterances are the get-ready phrase, then 5 down to 1.
        assertEquals(listOf(Localization.getString("get_ready"), "5", "4", "3", "2", "1"), spoken.take(6))
        assertTrue(spoken.size > 6) // the first interval is announced
    }

    @Test
    fun cancelDuringCountdownDeletesTheRun() {
        manager.startPhaseWorkout(ActivityType.Run, NoGoal, Environment2.Indoor, SessionSource.Phone)
        val session = manager.workout.value!!
        settle { session.state.value is CountdownState }
        // The run row already exists during the countdown.
        assertTrue(session.statId > 0)
        session.stopWorkout()
        drainStore()
        assertTrue(session.state.value is FinishedState)
        // Stopping before the running state flags the row as deleted; saved() still loads it, so
        // the row is not removed.
        assertEquals(1, saved(session).del)
    }

    @Test
    fun killedProcessRestoresTheRunningWorkout() {
        // The programme stored in setUp: level 1, day 1, 60 s of walking.
        val plan = runBlocking { manager.fetchPlan(1, 1) }!!
        manager.startPlanWorkout(plan, Environment2.Outdoor, SessionSource.Phone, 0L, "")
        val first = manager.workout.value!!
        settle { first.state.value is WaitingGpsState }
        gps.walk(4, 0.0)
        settle { first.state.value is CountdownState }
        advance(5200)
        gps.walk(20, 3.0)
        first.dispose() // the process dies: nothing more runs, prefs and the store stay
        val restarted = newManager()
        var restored: WorkoutSession? = null
        // restoreWorkout runs in a coroutine on the main dispatcher, which Robolectric runs on the
        // main looper that settle idles.
        CoroutineScope(Dispatchers.Main).launch { restored = restarted.restoreWorkout() }
        settle { restored != null }
        val session = restored!!
        assertEquals(first.statId, session.statId)
        assertEquals(RunningState(0), session.state.value)
        // Twenty fixes 3 m apart give 19 steps of 3 m, 57 m, within 6 m.
        assertEquals(3.0 * 19, session.distance.value, 6.0)
        gps.walk(40, 3.0)
        settle { session.state.value is FinishedState }
        val stat = saved(session)
        // The 20 s before the restart plus the 40 s after it reach the plan's 60 s.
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
        // The service is created but not started; the one-second advance lets its notification, id
        // 30, be posted.
        val controller = Robolectric.buildService(WorkoutTrackingService::class.java).create()
        advance(1000)
        val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(30)
        val pause = notification.actions.single()
        // Passes the pause action's saved intent straight to onStartCommand, as the system does
        // when the action is tapped.
        shadowOf(pause.actionIntent).savedIntent.let { controller.get().onStartCommand(it, 0, 1) }
        assertTrue(session.state.value is PausedState)
    }

    @Test
    fun theTonePatternGivesBackTheAudioFocus() {
        settings.setIntSetting("voice_mode", VoiceMode.Tones.code, settings._voiceMode, VoiceMode.Tones)
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        (graph.toneFeedbackProvider.get() as ToneFeedback).playPattern()
        // Playing the pattern requests audio focus first.
        assertTrue(audio.lastAudioFocusRequest != null)
        // Three beeps and a final one: the focus goes back once they are over.
        advance(2000)
        assertTrue(audio.lastAbandonedAudioFocusRequest != null)
    }
}
