package app.workout

import app.sync3.MyWorkout
import kotlin.coroutines.Continuation

/** The own-workouts list's repository work (ViewModelAction launches it): kind 0 deletes [workout], kind 1 copies it. */
class RepoDelayCoroutine(
    private val viewModel: ProViewModel,
    private val workout: MyWorkout,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        if (kind == 0) viewModel.repo.deleteWorkout(workout.id) else viewModel.repo.duplicateWorkout(workout.id)
        return Unit
    }
}
