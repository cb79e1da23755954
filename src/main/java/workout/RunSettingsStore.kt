/*
 * Wraps the private run_settings preferences: one call wipes every key of an in-progress task, and
 * small setters each write a single task field in its own asynchronous edit.
 */
package workout

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class RunSettingsStore(context: Context) {
	val prefs: SharedPreferences = context.getSharedPreferences("run_settings", 0)

	/** The stored settings as last loaded (WorkoutSettingsViewModel.load publishes them). */
	val settings = kotlinx.coroutines.flow.MutableStateFlow<Map<String, *>>(prefs.all)

	/**
	 * Removing absent keys is harmless, and all removals share one editor, so apply updates memory
	 * at once and writes them to disk together in the background.
	 */
	fun clearTaskState() {
		val editor = prefs.edit()
		editor.remove("action_run")
		editor.remove("task_stat_id")
		editor.remove("task_level")
		editor.remove("task_day")
		editor.remove("task_date_start")
		editor.remove("task_interval_index")
		editor.remove("task_interval_start")
		editor.remove("task_interval_accum")
		editor.remove("task_is_paused")
		editor.remove("task_mode")
		editor.remove("task_env")
		editor.remove("task_source")
		editor.remove("task_goal_type")
		editor.remove("task_goal_value")
		editor.remove("task_phase_tip")
		editor.remove("task_skip_at")
		editor.remove("task_pending_tip")
		editor.remove("task_pending_at")
		editor.apply()
	}

	fun setTaskIntervalAccum(value: Double) {
		// SharedPreferences has no double type, so the value is stored as its raw IEEE 754 bits
		// and must be read back with Double.fromBits.
		prefs.edit { putLong("task_interval_accum", value.toRawBits()) }
	}

	fun setTaskIntervalStart(millis: Long) {
		prefs.edit { putLong("task_interval_start", millis) }
	}

	fun setTaskPaused(paused: Boolean) {
		prefs.edit { putBoolean("task_is_paused", paused) }
	}

	fun setTaskPendingAt(millis: Long) {
		prefs.edit { putLong("task_pending_at", millis) }
	}

	fun setTaskPendingTip(tip: Int) {
		prefs.edit { putInt("task_pending_tip", tip) }
	}

	fun setTaskSkipAt(millis: Long) {
		prefs.edit { putLong("task_skip_at", millis) }
	}
}
