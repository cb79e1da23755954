/*
 * Holds the workout manager and settings for the workout screen. It exposes the manager's current
 * workout, a pending plan and the resource of the last opened finished workout. At creation it
 * launches two StateSyncCoroutine runs in viewModelScope, so they are cancelled when the view
 * model is cleared. startWorkout launches a SyncJob only when workoutStarted is false and no
 * session is active.
 */
package app.workout3

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync3.WorkoutPlan
import kotlinx.coroutines.launch
import settings.SettingsStore
import workout.WorkoutManager
import workout.SessionSource
import workout.Environment2

class WorkoutViewModel(
    @JvmField val manager: WorkoutManager,
    val settings: SettingsStore
) : ViewModel() {

    @JvmField var workoutStarted = false

    val activeSession = manager.workout

    val pendingPlan = mutableStateOf<WorkoutPlan?>(null)

    /** What the last opened finished workout holds; AppNavGraph kind 1 releases it before opening another. */
    val workoutState = OpenedWorkout()

    init {
        viewModelScope.launch { StateSyncCoroutine(2, this@WorkoutViewModel).run() }
        viewModelScope.launch { StateSyncCoroutine(0, this@WorkoutViewModel).run() }
    }

    fun startWorkout(
        plan: WorkoutPlan,
        env: Environment2,
        source: SessionSource,
        heightCm: Long,
        myWorkoutName: String
    ) {
        // The flag is set synchronously, before the launch. A second call that arrives before
        // SyncJob creates a session is therefore rejected too.
        if (!workoutStarted && activeSession.value == null) {
            workoutStarted = true
            viewModelScope.launch {
                SyncJob(this@WorkoutViewModel, plan, env, source, heightCm, myWorkoutName, null).invokeSuspend(Unit)
            }
        }
    }
}

/** A resource an opened workout screen holds until the next one opens. */
fun interface Releasable {
    fun release()
}

class OpenedWorkout {
    /**
     * Null when no opened workout holds a resource.
     */
    val cache = mutableStateOf<Releasable?>(null)
}
