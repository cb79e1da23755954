package app.workout3

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.workout.CoroutineBlock
import app.sync3.WorkoutPlan
import kotlinx.coroutines.launch
import settings.SettingsStore
import workout.WorkoutManager
import workout.WorkoutSource
import workout.Environment2

class WorkoutViewModel(
    val manager: WorkoutManager,
    val settings: SettingsStore
) : ViewModel() {

    var workoutStarted = false

    val activeSession = manager.programRepository

    val pendingPlan = mutableStateOf<WorkoutPlan?>(null)

    init {
        viewModelScope.launch(block = CoroutineBlock(this, null, 20))
        viewModelScope.launch(block = ViewModelBlock(this, null, 0))
    }

    fun startWorkout(
        plan: WorkoutPlan,
        env: Environment2,
        source: WorkoutSource,
        heightCm: Long,
        myWorkoutName: String
    ) {
        // workoutStarted is set before the launch, so a repeated call made before activeSession
        // fills in is ignored. Nothing shown resets it, so this view model starts at most one
        // workout.
        if (!workoutStarted && activeSession.value == null) {
            workoutStarted = true
            viewModelScope.launch(
                block = StartWorkoutBlock(this, plan, env, source, heightCm, myWorkoutName, null)
            )
        }
    }
}
