/*
 * Holds the chosen workout environment and a permission-dialog flag that starts false. The
 * environment is read once from the stored workout_env id (0 when absent) through
 * WorkoutUtils.findEnvironmentById. activeEnvironmentProp and flagState expose the same holders
 * under other names. tap launches center.request on viewModelScope, so the request is cancelled
 * when the view model is cleared.
 */
package app.workout3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.permission.PermissionKind
import kotlinx.coroutines.launch
import workout.RunSettingsStore
import workout.Environment2
import workout.WorkoutUtils
import app.run.db.i1_2
import app.permission.PermissionCenter
import app.permission.PermissionGate

class WorkoutEnvViewModel(
    @JvmField val center: PermissionCenter,
    val gate: PermissionGate,
    val session: RunSettingsStore,
) : ViewModel() {
    val envState: i1_2
    val showPermissionDialog: i1_2

    init {
        val envId = session.prefs.getInt("workout_env", 0)
        envState = g1.u_2.x(WorkoutUtils.findEnvironmentById(envId))
        showPermissionDialog = g1.u_2.x(false)
    }

    fun getEnv(): Environment2 {
        return envState.value as Environment2
    }

    // The pre-start page's names for the environment and the flag, and its permission tap.
    @JvmField val activeEnvironmentProp: i1_2 = envState
    @JvmField val flagState: i1_2 = showPermissionDialog

    fun getEnvironment(): Environment2 = getEnv()

    fun tap(kind: PermissionKind) {
        viewModelScope.launch { center.request(kind) }
    }
}
