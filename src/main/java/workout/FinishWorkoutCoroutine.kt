/*
 * Finishes a workout session: recalculates its stats on the IO dispatcher, publishes them to the
 * session's flows, returns the state to idle, stops the tracking service and gives sound,
 * vibration and, when final, spoken feedback. The recalculated entity may be null, and then every
 * figure sent to diagnostics is zero.
 */
package workout

import android.content.Intent
import android.os.VibrationEffect
import diagnostics.Diagnostics
import diagnostics.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localization.Localization
import net.quavilin.run.core.tracking.WorkoutTrackingService

class FinishWorkoutCoroutine(
	private val model: WorkoutSession,
	private val isFinal: Boolean,
	private val startMillis: Long,
	private val elapsedMillis: Long,
	private val distance: Double,
	private val pace: Double?,
	private val planLevel: Int,
	private val isPaused: Boolean,
	private val keepRunning: Boolean,
	private val calories: Double
) {
	suspend fun finish() {
		// withContext resumes on the caller's dispatcher, so the flow writes below happen there,
		// after the stats work has finished.
		val tipEntity = withContext(Dispatchers.IO) {
			model.recalculateStats(
				startMillis, elapsedMillis, distance, pace, planLevel,
				isPaused, keepRunning, isFinal, calories
			)
		}

		val services = model.services
		services.settings.clearTaskState()
		if (tipEntity != null) {
			model.progressFlow.value = tipEntity.durationSec
			model.distanceFlow.value = tipEntity.distanceM
			model.goalFlow.value = tipEntity.steps
		}
		// This is set even when the entity is null, unlike the three flows above, which then keep
		// their previous values.
		model.pendingTipFlow.value = tipEntity
		model.state.value = WorkoutState.Idle

		val context = services.context
		context.stopService(Intent(context, WorkoutTrackingService::class.java))
		services.tone.playCompleteSignal()

		val haptics = services.haptics
		// Waveform timings alternate off and on, starting with off: two 60 ms pulses 160 ms apart,
		// then a 700 ms pulse, and -1 plays it once.
		val timings = longArrayOf(0, 60, 160, 60, 160, 700)
		val effect = VibrationEffect.createWaveform(timings, -1)
		haptics.vibrateEffect(effect)

		if (isFinal) {
			services.voice.speak(Localization.getString2("workout_finished"), null)
		}
		model.scope.launch(block = RunLockedContinuation(model, null, 2))
		Logger2.instance.log("Workout")
		val duration = tipEntity?.durationSec ?: 0
		// toInt truncates, so 1234.9 m is reported as 1234.
		val distanceMeters = tipEntity?.distanceM?.toInt() ?: 0
		val steps = tipEntity?.steps ?: 0
		val kcal = tipEntity?.kcal?.toInt() ?: 0
		Diagnostics.reportWorkout(duration, distanceMeters, steps, kcal)
	}
}
