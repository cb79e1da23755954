/*
 * Exposes the accent color, the saved-workout count and the repository state to the workout
 * screen, and starts one program sync per ViewModel instance.
 */
package app.workout.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.SettingsStore
import app.sync3.SyncRepository
import app.sync3.WorkoutRepository

class WorkoutViewModel(
    private val repository: SyncRepository,
    myWorkouts: WorkoutRepository,
    settings: SettingsStore,
) : ViewModel() {
    val settingsState = settings.accentColorFlow

    val myWorkoutsState =
        myWorkouts.workoutsFlow
            .map { it.size }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    val repositoryState = repository.state

    val isSheetOpen = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            repository.syncProgram()
        }
    }
}
