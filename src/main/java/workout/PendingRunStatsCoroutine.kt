/*
 * Decides from the stored task flags and the saved statistic whether an interrupted run should be
 * resumed. It returns the plan level and day to continue with, or null after clearing the stored
 * task state.
 */
package workout

import kotlinx.coroutines.withContext

class PendingRunStatsCoroutine(private val viewModel: WorkoutManager) {
	suspend fun invoke(): SyncContinuation? {
		val session = viewModel.session
		if (!session.prefs.getBoolean("action_run", false) || viewModel.workout.value != null) {
			return null
		}
		val id = session.prefs.getLong("task_stat_id", 0L)
		val tipEntity = if (id <= 0L) null else withContext(
			viewModel.store.dispatcher,
		) { viewModel.store.loadStat(id) }
		// A missing, already finished or deleted statistic leaves nothing to resume.
		if (tipEntity == null || tipEntity.dateFinish.isNotEmpty() || tipEntity.del == 1) {
			session.clearTaskState()
			return null
		}
		if (session.prefs.getInt("task_mode", 0) == 1) return SyncContinuation(0, 0)
		val level = session.prefs.getInt("task_level", 0)
		val day = session.prefs.getInt("task_day", 0)
		val fetchPlan = viewModel.fetchPlan(level, day)
		if (level > 0 && day > 0 && fetchPlan != null) return SyncContinuation(level, day)
		session.clearTaskState()
		return null
	}
}
