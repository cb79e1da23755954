/*
 * Starts a one-interval indoor run through WorkoutViewModel and pumps Robolectric's main looper
 * until the workout reaches RunningState(0). It then uses the in-workout settings dialog to switch
 * the voice from Tones to Off. The check covers three places that show the voice setting: the
 * settings flow, the "run_settings" shared preferences and the volume icon on screen. So the
 * dialog's choice must reach the settings store, and the screen must redraw from it.
 */
package app.workout3

import android.content.Context
import android.view.View
import androidx.hilt.navigation.compose.StandInViewModels
import app.screens.App
import app.sync3.ActivityType
import app.sync3.Interval
import app.sync3.WorkoutPlan
import localization.Localization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.VoiceMode
import workout.Environment2
import workout.RunningState
import workout.SessionSource
import java.time.Duration

/** The live workout's settings button and dialog, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["workout", "app.tracking", "net.quavilin.run.core.tracking", "app.workout3"])
class WorkoutSettingsTest : app.screens.GraphTest() {
    /** The names of the shown icons (their descriptions). */
    private fun icons(app: App) = app.views().filter { it.isShown }.mapNotNull { it.contentDescription?.toString() }

    @Test
    fun theSettingsButtonOfARunningWorkoutSilencesTheVoiceAndShowsItsBadge() {
        // Tones is stored first so the running workout starts with a voice and shows the
        // VolumeDown icon, which the later switch to Off has to replace.
        settings.setIntSetting("voice_mode", VoiceMode.Tones.code, settings._voiceMode, VoiceMode.Tones)
        val app = App()
        val viewModel = StandInViewModels.get(WorkoutViewModel::class.java, app.activity, null)
        viewModel.startWorkout(WorkoutPlan(1, 1, listOf(Interval(0, ActivityType.Run, 60))), Environment2.Indoor, SessionSource.Phone, 0L, "")
        // The start runs on worker threads: the clock moves on until the countdown has run out.
        for (i in 0 until 300) {
            if (app.activity.workoutManager.workout.value?.state?.value == RunningState(0)) break
            // Each pass moves the main looper's clock 100 ms and sleeps 10 ms of real time so
            // worker threads can post back. 300 passes allow up to 30 simulated seconds before the
            // assertion below reports the state.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(RunningState(0), app.activity.workoutManager.workout.value!!.state.value)
        assertTrue(icons(app).contains("VolumeDown"))

        // Takes the last view with the settings description and walks up its parents to the first
        // clickable one, since the description can sit on an inner icon rather than on the view
        // that takes the tap.
        var button = app.views().last { it.contentDescription == Localization.getString("settings_workout") }
        while (!button.isClickable) button = button.parent as View
        button.performClick()
        app.idle()
        app.tap(Localization.getString("quick_voice"))
        app.tap(Localization.getString("voice_off"))

        assertEquals(VoiceMode.Off, settings.voiceModeFlow.value)
        assertEquals(VoiceMode.Off.code, context.getSharedPreferences("run_settings", Context.MODE_PRIVATE).getInt("voice_mode", -1))
        // The Off label no longer being shown means the choice also closed the dialog.
        assertFalse(app.strings().contains(Localization.getString("voice_off")))
        assertTrue(icons(app).contains("VolumeOff"))
    }
}
