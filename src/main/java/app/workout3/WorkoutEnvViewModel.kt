package app.workout3

import androidx.lifecycle.ViewModel
import workout.RunSettingsStore
import workout.Environment2
import workout.WorkoutUtils
import app.run.db.i1_2
import app.permission.PermissionCenter
import app.permission.PermissionGate

/**
 * Only the workout environment is loaded, and it defaults to id 0 when nothing is stored.
 */
class WorkoutEnvViewModel(
    val center: PermissionCenter,
    val gate: PermissionGate,
    val session: RunSettingsStore,
) : ViewModel() {
    val envState: i1_2
    val showPermissionDialog: i1_2

    init {
        val envId = session.prefs.getInt("workout_env", 0)
        envState = g1.u_2.x(WorkoutUtils.findEnvironmentById(envId))
        // The permission dialog always starts hidden.
        showPermissionDialog = g1.u_2.x(false)
    }

    fun getEnv(): Environment2 {
        return envState.value as Environment2
    }
}
