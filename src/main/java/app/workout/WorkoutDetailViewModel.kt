/*
 * Holds the workout id read from saved state under "id", which is 0 when missing, and exposes the
 * repository's workouts flow as a StateFlow in viewModelScope that starts at null.
 */
package app.workout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync3.WorkoutRepository
import kotlinx.coroutines.flow.stateIn

class WorkoutDetailViewModel(
    repo: WorkoutRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val workoutId: Long = savedStateHandle["id"] ?: 0L


    val workoutState = repo.workoutsFlow
            .stateIn(
                scope = viewModelScope,
                started = kh.p0_2.a(2),
                initialValue = null
            )
}
