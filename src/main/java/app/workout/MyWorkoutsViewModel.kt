package app.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.ProCouponManager
import app.sync3.MyWorkout
import app.sync3.WorkoutRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import settings.AppSettings

/**
 * The own-workouts list (route my_workouts): the saved workouts and the Pro check for creating more; copy and delete
 * run through ViewModelAction (which, with the create button's TaskAction, names it so; the graph builds it as
 * [MyWorkoutsViewModel]).
 */
open class ProViewModel(
    val repo: WorkoutRepository,
    settings: AppSettings,
) : ViewModel() {
    /** The coupon state in the app's settings; creating a second workout needs Pro. */
    val proManager = ProCouponManager(settings)

    /** Null until the list is first read. */
    val proState: StateFlow<List<MyWorkout>?> = repo.workoutsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)
}

/** The own-workouts list's view model under the name the graph and WorkoutActionReference give it. */
class MyWorkoutsViewModel(repo: WorkoutRepository, settings: AppSettings) : ProViewModel(repo, settings)
