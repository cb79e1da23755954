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

/**
 * Goal and environment settings. They are loaded from preferences in init and written back only by
 * saveSettings.
 */
class WorkoutSettingsViewModel(
    val center: PermissionCenter,
    val gate: PermissionGate,
    val session: RunSettingsStore,
    val proManager: ProManager,
) : ViewModel() {
    val envState: i1_2
    val goalType: f1_2
    val goalMinutes: f1_2
    val goalDistanceMeters: f1_2
    val startPhase: i1_2
    val showPermissionDialog: i1_2
    val showProPrompt: i1_2

    init {
        val prefs: SharedPreferences = session.prefs
        // Defaults on first use: environment 0, goal type 0, 30 minutes, 5000 m, start phase 1.
        val envId = prefs.getInt("workout_env", 0)
        envState = g1.u_2.x(WorkoutUtils.findEnvironmentById(envId))
        val goalTypeValue = prefs.getInt("free_goal_type", 0)
        goalType = f1_2(goalTypeValue)
        val goalMinutesValue = prefs.getInt("free_goal_min", 30)
        goalMinutes = f1_2(goalMinutesValue)
        val goalDistanceValue = prefs.getInt("free_goal_dist_m", 5000)
        goalDistanceMeters = f1_2(goalDistanceValue)
        val startPhaseId = prefs.getInt("free_start_phase", 1)
        startPhase = g1.u_2.x(StartPhase.fromId(startPhaseId))
        showPermissionDialog = g1.u_2.x(false)
        showProPrompt = g1.u_2.x(false)
        // A stored goal type may no longer be allowed, for example without pro or after a
        // permission was denied, so it is normalised right after loading.
        clampGoalType()
    }

    companion object {
        @JvmStatic
        fun saveSettings(viewModel: WorkoutSettingsViewModel) {
            val store = viewModel.session
            val env = viewModel.getEnv()
            val prefs = store.prefs
            // Each key is committed by its own asynchronous apply call, not as a single batch.
            val envEditor = prefs.edit()
            envEditor.putInt("workout_env", env.id)
            envEditor.apply()
            val sourceEditor = prefs.edit()
            // Always written as 1, whatever the current state.
            sourceEditor.putInt("indoor_source", 1)
            sourceEditor.apply()
            val goalTypeValue = viewModel.goalType.h()
            val goalTypeEditor = prefs.edit()
            goalTypeEditor.putInt("free_goal_type", goalTypeValue)
            goalTypeEditor.apply()
            val goalMinutesValue = viewModel.goalMinutes.h()
            val goalMinutesEditor = prefs.edit()
            goalMinutesEditor.putInt("free_goal_min", goalMinutesValue)
            goalMinutesEditor.apply()
            val goalDistanceValue = viewModel.goalDistanceMeters.h()
            val goalDistanceEditor = prefs.edit()
            goalDistanceEditor.putInt("free_goal_dist_m", goalDistanceValue)
            goalDistanceEditor.apply()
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
        // Environment 0 needs location permission. Environment 1 needs a motion sensor and motion
        // permission. Any other environment throws.
        return when (getEnv().ordinal) {
            0 -> center.statusOf(PermissionKind.Location) == PermissionStatus.Denied
            1 -> !center.hasStepCounter() || center.statusOf(PermissionKind.Motion) == PermissionStatus.Denied
            else -> throw a3.e_2(false)
        }
    }

    /**
     * Any goal type other than 0 requires pro, and type 2 also requires the environment's
     * permission. Otherwise the goal falls back to 0.
     */
    fun clampGoalType() {
        val goalType = goalType
        if (goalType.h() != 0 && !proManager.isPro()) {
            goalType.i(0)
        }
        if (goalType.h() == 2 && needsPermission()) {
            goalType.i(0)
        }
    }

    /**
     * A non-pro user choosing a nonzero goal only gets the pro prompt, and the goal is left
     * unchanged.
     */
    fun setGoalType(type: Int) {
        if (type != 0 && !proManager.isPro()) {
            showProPrompt.value = true
            return
        }
        goalType.i(type)
    }
}
