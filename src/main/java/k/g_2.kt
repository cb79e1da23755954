/*
 * Injects MainActivity's fields from the singleton component through one invoke per kind, and only
 * kind 1 exists. The activity's injected flag is set before the providers are read, so a second
 * call does nothing. The component is reached by casting the value of activity.d() to
 * ModuleRegistry. Any other kind throws an AssertionError carrying that kind.
 */
package k

import android.content.Context
import app.inject.AppDatabaseHolder
import app.inject.ModuleRegistry
import app.auth.PreferenceStorage
import app.permission.PermissionCenter
import net.quavilin.run.MainActivity
import settings.AppSettings
import settings.SettingsStore
import workout.WorkoutManager

/**
 * MainActivity's context-available hook (kind 1): injects its fields from the singleton component,
 * once, before onCreate's body runs (Hilt's inject()).
 */
class g_2(val activity: MainActivity, val kind: Int) : (Context) -> Unit {
    override fun invoke(context: Context) {
        when (kind) {
            1 -> {
                if (activity.injected) return
                activity.injected = true
                // Each provider's value is cast to its field's type.
                val component: AppDatabaseHolder = (activity.d() as ModuleRegistry).component
                activity.settings = component.settingsStoreProvider.get() as SettingsStore
                activity.appSettings = component.appSettingsProvider.get() as AppSettings
                activity.permissionsCenter = component.permissionCenterProvider.get() as PermissionCenter
                activity.workoutManager = component.workoutManagerProvider.get() as WorkoutManager
                activity.store = component.preferenceStorageProvider.get() as PreferenceStorage
            }
            else -> throw AssertionError(kind)
        }
    }
}
