package app.workout

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync3.MyWorkout
import app.sync3.WorkoutRepository
import kotlinx.coroutines.launch

class WorkoutEditViewModel(val repo: WorkoutRepository, savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * A missing "id" argument falls back to 0L, which is then passed to findById unchanged.
     */
    val workoutId: Long = savedStateHandle.get<Long>("id") ?: 0L
    val workoutState = mutableStateOf<MyWorkout?>(null)
    var currentWorkout: MyWorkout? = null
    var dirty: Boolean = false
    fun getWorkout(): MyWorkout? {
        return workoutState.value
    }
    fun removeExercise(index: Int) {
        val current = getWorkout() ?: return
        val newItems = current.items.toMutableList()
        // An out-of-range index removes nothing, but a copy is still set as the new state.
        if (index >= 0 && index < newItems.size) {
            newItems.removeAt(index)
        }
        setWorkout(current.copy(items = newItems))
    }
    fun setWorkout(value: MyWorkout?) {
        workoutState.value = value
    }
    init {
        viewModelScope.launch {
            val workout = repo.findById(workoutId)
            // currentWorkout keeps the loaded value; later edits change only workoutState.
            currentWorkout = workout
            setWorkout(workout)
        }
    }
}
