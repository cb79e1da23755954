/*
 * Keeps the state for the free goal settings: environment, goal type, goal minutes, goal distance
 * in metres, start phase and two visibility flags. Values are read from repository.prefs at
 * construction with defaults 0, 0, 30, 5000 and 1, and saveSettings writes them back, each key
 * through its own editor and apply. Goal types other than 0 need isPro, and type 2 also needs
 * needsPermission to be false; clampGoalType falls back to 0 otherwise.
 */
package app.workout3

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import workout.RunSettingsStore
import workout.Environment2
import workout.WorkoutUtils
import app.run.db.f1_2
import app.run.db.i1_2
import app.permission.PermissionKind
import app.permission.PermissionCenter
import app.permission.PermissionGate
import app.permission.PermissionStatus
import app.coupon.ProManager
import app.sync3.StartPhase

class WorkoutSettingsViewModel(
    val center: PermissionCenter,
    val gate: PermissionGate,
    val repository: RunSettingsStore,
    val proManager: ProManager,
) : ViewModel() {
    @JvmField val envState: i1_2
    val goalTypeState: f1_2
    @JvmField val goalMinState: f1_2
    @JvmField val goalDistState: f1_2
    @JvmField val phaseState: i1_2
    val startPhase: i1_2 get() = phaseState
    val dialogVisible: androidx.compose.runtime.MutableState<Boolean>
    @JvmField val promptVisible: i1_2

    init {
        val prefs: SharedPreferences = repository.prefs
        val envId = prefs.getInt("workout_env", 0)
        envState = g1.u_2.x(WorkoutUtils.findEnvironmentById(envId))
        val goalTypeValue = prefs.getInt("free_goal_type", 0)
        goalTypeState = f1_2(goalTypeValue)
        val goalMinutesValue = prefs.getInt("free_goal_min", 30)
        goalMinState = f1_2(goalMinutesValue)
        val goalDistanceValue = prefs.getInt("free_goal_dist_m", 5000)
        goalDistState = f1_2(goalDistanceValue)
        val startPhaseId = prefs.getInt("free_start_phase", 1)
        phaseState = g1.u_2.x(StartPhase.fromId(startPhaseId))
        dialogVisible = androidx.compose.runtime.mutableStateOf(false)
        promptVisible = g1.u_2.x(false)
        clampGoalType()
    }

    companion object {
        @JvmStatic
        fun saveSettings(viewModel: WorkoutSettingsViewModel) {
            val store = viewModel.repository
            val env = viewModel.getEnv()
            val prefs = store.prefs
            val envEditor = prefs.edit()
            envEditor.putInt("workout_env", env.id)
            envEditor.apply()
            val sourceEditor = prefs.edit()
            // indoor_source is written as 1 whatever the environment.
            sourceEditor.putInt("indoor_source", 1)
            sourceEditor.apply()
            val goalTypeValue = viewModel.goalTypeState.h()
            val goalTypeEditor = prefs.edit()
            goalTypeEditor.putInt("free_goal_type", goalTypeValue)
            goalTypeEditor.apply()
            val goalMinutesValue = viewModel.goalMinState.h()
            val goalMinutesEditor = prefs.edit()
            goalMinutesEditor.putInt("free_goal_min", goalMinutesValue)
            goalMinutesEditor.apply()
            val goalDistanceValue = viewModel.goalDistState.h()
            val goalDistanceEditor = prefs.edit()
            goalDistanceEditor.putInt("free_goal_dist_m", goalDistanceValue)
            goalDistanceEditor.apply()
            // The phase is stored by its id, and StartPhase.fromId maps it back at the next
            // construction.
            val startPhaseId = (viewModel.startPhase.value as StartPhase).id
            val startPhaseEditor = prefs.edit()
            startPhaseEditor.putInt("free_start_phase", startPhaseId)
            startPhaseEditor.apply()
        }
    }

    fun getEnv(): Environment2 {
        return envState.value as Environment2
    }

    fun needsPermission(): Boolean {
        val center = center
        // Environment ordinal 0 needs location permission, and ordinal 1 needs both a step counter
        // and motion permission. Only Denied counts as missing, and any other ordinal throws.
        return when (getEnv().ordinal) {
            0 -> center.statusOf(PermissionKind.Location) == PermissionStatus.Denied
            1 -> !center.hasStepCounter() || center.statusOf(PermissionKind.Motion) == PermissionStatus.Denied
            else -> throw a3.e_2(false)
        }
    }

    fun clampGoalType() {
        val goalType = goalTypeState
        // In this order, a non-pro user always ends at goal type 0. A pro user keeps type 2 only
        // while needsPermission is false; for example, ordinal 1 without a step counter resets
        // type 2 to 0.
        if (goalType.h() != 0 && !proManager.isPro()) {
            goalType.i(0)
        }
        if (goalType.h() == 2 && needsPermission()) {
            goalType.i(0)
        }
    }

    fun setGoalType(type: Int) {
        // For a non-pro user, any type other than 0 only raises promptVisible and leaves the goal
        // type unchanged.
        if (type != 0 && !proManager.isPro()) {
            promptVisible.value = true
            return
        }
        goalTypeState.i(type)
    }


    fun selectMinutes(minutes: Int) = goalMinState.i(minutes)

    fun selectDistance(meters: Int) = goalDistState.i(meters)

    fun dismissDialog() {
        dialogVisible.value = false
    }

    /** Takes up the goals as stored again, for a dialog opened after a change elsewhere. */
    fun load() {
        val prefs = repository.prefs
        goalTypeState.i(prefs.getInt("free_goal_type", 0))
        goalMinState.i(prefs.getInt("free_goal_min", 30))
        goalDistState.i(prefs.getInt("free_goal_dist_m", 5000))
        // Unlike init, load also publishes prefs.all to repository.settings, and it leaves the
        // environment and start phase as they are.
        repository.settings.value = prefs.all
        clampGoalType()
    }
}
