package workout

import android.content.Context
import app.sync2.SyncRunner as TaskSyncRunner
import app.tracking.AudioFocusController
import app.tracking.GpsTracker
import app.tracking.Haptics
import app.tracking.StepCounter
import app.tracking.ToneFeedback
import app.tracking.TtsSpeaker

/** What one WorkoutSession works with, handed over by WorkoutManager.newController. */
class WorkoutController(
    val context: Context,
    val repository: SyncRunner,
    val prefs: RunSettingsStore,
    val tracker: GpsTracker,
    val stepCounter: StepCounter,
    val tone: ToneFeedback,
    val haptics: Haptics,
    val tts: TtsSpeaker,
    val audio: AudioFocusController,
    val syncRunner: TaskSyncRunner,
    val achievements: AchievementTracker,
)
