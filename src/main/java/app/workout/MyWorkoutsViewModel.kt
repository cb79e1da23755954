package app.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.ProCouponManager
import app.sync3.MyWorkout
import app.sync3.WorkoutRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.AppSettings

/**
 * The own-workouts list (route my_workouts): the saved workouts, the Pro check for creating more, copy and delete
 * (ViewModelAction and the create button's TaskAction name it so; the graph builds it as [MyWorkoutsViewModel]).
 */
open class ProViewModel(
    val repo: WorkoutRepository,
    settings: AppSettings,
) : ViewModel() {
    /** The coupon state in the app's settings; creating a second workout needs Pro. */
    val proManager = ProCouponManager(settings)

    /** Null until the list is first read. */
    val proState: StateFlow<List<MyWorkout>?> = repo.workoutsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun duplicateWorkout(workout: MyWorkout) {
        viewModelScope.launch { RepoDelayCoroutine(this@ProViewModel, workout, null, 1).invoke(this) }
    }

    fun deleteWorkout(workout: MyWorkout) {
        viewModelScope.launch { RepoDelayCoroutine(this@ProViewModel, workout, null, 0).invoke(this) }
    }
}

/** The own-workouts list's view model under the name the graph and WorkoutActionReference give it. */
class MyWorkoutsViewModel(repo: WorkoutRepository, settings: AppSettings) : ProViewModel(repo, settings)
