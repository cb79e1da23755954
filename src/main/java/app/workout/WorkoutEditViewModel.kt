/*
 * Holds the workout being edited as Compose state and applies every edit by passing a new copied
 * MyWorkout to setWorkout. setWorkout also recomputes dirty against currentWorkout, which is the
 * last loaded or saved snapshot. On creation the view model loads the workout named by the
 * saved-state id; until that finishes, workoutState is null and every edit returns without effect.
 * save writes through the repository and then makes the stored copy the new snapshot.
 */
package app.workout

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync3.MyWorkout
import app.sync3.MyWorkoutItem
import app.sync3.WorkoutRepository
import kotlinx.coroutines.launch

class WorkoutEditViewModel(val repo: WorkoutRepository, savedStateHandle: SavedStateHandle) : ViewModel() {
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
        if (index >= 0 && index < newItems.size) {
            newItems.removeAt(index)
        }
        setWorkout(current.copy(items = newItems))
    }
    fun setWorkout(value: MyWorkout?) {
        workoutState.value = value
        // Recomputed on every set, so dirty reflects only the latest value compared with
        // currentWorkout, not whether any edit happened since.
        dirty = value != currentWorkout
    }
    fun setName(name: String) {
        setWorkout(getWorkout()?.copy(name = name))
    }
    fun removeItem(index: Int) = removeExercise(index)
    /** The copy goes right after the item, with a new negative uid and no row yet. */
    fun duplicateItem(index: Int) {
        val current = getWorkout() ?: return
        val item = current.items.getOrNull(index) ?: return
        val newItems = current.items.toMutableList()
        // Inserted right after the source, so duplicating index 1 of [A, B, C] gives [A, B, B',
        // C].
        newItems.add(index + 1, item.copy(uid = -MyWorkoutItem.idCounter.getAndIncrement(), dbId = 0L))
        setWorkout(current.copy(items = newItems))
    }
    /** The target index applies to the list after removal, as the editor's drag does. */
    fun moveItem(from: Int, to: Int) {
        val current = getWorkout() ?: return
        val newItems = current.items.toMutableList()
        // Both indices are checked before the removal, so with [A, B, C], moveItem(0, 2) removes A
        // and appends it, giving [B, C, A].
        if (from in newItems.indices && to in newItems.indices) newItems.add(to, newItems.removeAt(from))
        setWorkout(current.copy(items = newItems))
    }
    fun addItem(item: MyWorkoutItem) {
        val current = getWorkout() ?: return
        setWorkout(current.copy(items = current.items + item))
    }
    fun updateItem(index: Int, item: MyWorkoutItem) {
        val current = getWorkout() ?: return
        // An out-of-range index matches no element, so the list is copied unchanged.
        setWorkout(current.copy(items = current.items.mapIndexed { i, old -> if (i == index) item else old }))
    }
    /** Stores a valid workout (a name and at least one item), then calls onSaved. */
    fun save(onSaved: () -> Unit) {
        val workout = getWorkout()?.takeIf { it.isValid } ?: return
        viewModelScope.launch {
            val id = repo.saveWorkout(workout)
            // currentWorkout is updated before setWorkout, so dirty compares the saved copy with
            // itself and ends false.
            currentWorkout = workout.copy(id = id)
            setWorkout(currentWorkout)
            onSaved()
        }
    }
    init {
        // This block runs after workoutState and the other fields are initialized, because init
        // blocks run in declaration order.
        viewModelScope.launch {
            val workout = repo.findById(workoutId)
            currentWorkout = workout
            setWorkout(workout)
        }
    }
}
