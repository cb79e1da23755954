/*
 * Keeps a cached map from each PermissionKind to a PermissionStatus and opens system permission
 * prompts and settings screens to change it. publishStates rebuilds the map from granted
 * permissions, SharedPreferences "asked" flags and the rationale check, while statusOf only reads
 * that cache, so statuses stay stale until publishStates runs. requestPermission holds a mutex,
 * marks the kind as asked, passes the permission array to onRequest and suspends on pendingResult.
 * refresh republishes the states and completes that deferred. The host must set onRequest,
 * onOpenSettings and activity, and must call refresh when a result or a settings screen comes
 * back.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.launch.RequestLauncher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import android.app.Activity

class PermissionCenter(private val context: Context) {
    /**
     * The "perm_asked_*" booleans stored here are the only way checkPermission tells a kind that
     * was never prompted (NotAsked) from one already refused.
     */
    private val prefs = context.getSharedPreferences("run_settings", Context.MODE_PRIVATE)
    /**
     * Serialises requestPermission, so at most one prompt at a time uses the single pendingResult
     * slot.
     */
    private val mutex = Mutex()
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    fun hasStepCounter(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)

    /**
     * Needed for the rationale check; while it is null, checkPermission falls back to the last
     * published status.
     */
    var activity: Activity? = null

    /**
     * Motion is offered only on devices with a step counter sensor; every other kind is always
     * listed.
     */
    fun availableKinds(): List<PermissionKind> =
        PermissionKind.entries.filter { kind ->
            when (kind) {
                PermissionKind.Motion -> hasStepCounter()
                else -> true
            }
        }

    /**
     * Decides from the cached status: Granted does nothing and skips republishing, NotAsked shows
     * the system prompt, and Denied opens settings because a prompt would no longer appear.
     */
    suspend fun request(kind: PermissionKind) {
        when (statusOf(kind)) {
            PermissionStatus.Granted -> return
            PermissionStatus.NotAsked -> requestPermission(kind)
            PermissionStatus.Denied -> openAppSettings(kind)
        }
        // openAppSettings returns as soon as the screen starts, so for Denied this publishes the
        // state from before the user comes back; refresh brings the later change.
        publishStates()
    }

    /**
     * Starts empty, so statusOf reports NotAsked for every kind until publishStates first runs.
     */
    private val states = MutableStateFlow(emptyMap<PermissionKind, PermissionStatus>())
    val statesView: StateFlow<Map<PermissionKind, PermissionStatus>> = states.asStateFlow()

    var pendingResult: CompletableDeferred<Unit>? = null

    var onRequest: RequestLauncher? = null
    var onOpenSettings: RequestLauncher? = null

    /**
     * Clears the slot before completing it so the next request can set a new one, and publishes
     * first so the resumed requester reads the updated status.
     */
    fun refresh() {
        val d = pendingResult
        pendingResult = null
        nk.b_2.a.c("Perm")
        nk.a_2.b(d != null)
        publishStates()
        d?.complete(Unit)
    }

    /**
     * Any failure to start the screen is swallowed, and the caller still returns normally.
     */
    fun openBatterySettings() {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (_: Exception) {
            nk.b_2.a.c("Perm")
            nk.a_2.e()
        }
    }

    /**
     * Notifications opens the app's notification page, identified by EXTRA_APP_PACKAGE; other
     * kinds open the app details page through a "package:" URI.
     */
    fun openAppSettings(kind: PermissionKind) {
        if (kind == PermissionKind.Battery) {
            openBatterySettings()
            return
        }
        val intent = when (kind) {
            PermissionKind.Notifications -> Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (_: Exception) {
            nk.b_2.a.c("Perm")
            nk.a_2.e()
        }
    }

    fun publishStates() {
        states.value = PermissionKind.entries.associateWith { kind ->
            when (kind) {
                PermissionKind.Location -> checkPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    "perm_asked_location",
                )
                PermissionKind.Motion -> {
                    // Below API 29 activity recognition is granted at install, so there is nothing
                    // to request.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        PermissionStatus.Granted
                    } else {
                        checkPermission(
                            Manifest.permission.ACTIVITY_RECOGNITION,
                            "perm_asked_motion",
                        )
                    }
                }
                PermissionKind.Notifications -> {
                    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        PermissionStatus.Granted
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        PermissionStatus.Denied
                    } else {
                        checkPermission(
                            Manifest.permission.POST_NOTIFICATIONS,
                            "perm_asked_notifications",
                        )
                    }
                }
                PermissionKind.Battery -> {
                    if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                        PermissionStatus.Granted
                    } else {
                        // Battery is never Denied, so request always sends it through
                        // requestPermission rather than to app settings.
                        PermissionStatus.NotAsked
                    }
                }
            }
        }
    }

    suspend fun requestPermission(kind: PermissionKind) {
        mutex.withLock {
            // Re-checked inside the lock: a caller that waited behind an earlier prompt skips,
            // because that prompt's refresh has already republished the status.
            if (statusOf(kind) != PermissionStatus.NotAsked) return@withLock

            if (kind == PermissionKind.Battery) {
                requestBatteryExemption()
                return@withLock
            }

            val permissions = when (kind) {
                PermissionKind.Location -> arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
                PermissionKind.Motion -> {
                    // Nothing is requested here, which matches publishStates reporting Motion as
                    // Granted below API 29.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return@withLock
                    arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)
                }
                PermissionKind.Notifications -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return@withLock
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                }
                // Unreachable because Battery returned above; it is kept so the when stays
                // exhaustive.
                PermissionKind.Battery -> return@withLock
            }

            val launcher = onRequest
            // With no launcher the asked flag is never written, so the kind stays NotAsked and can
            // be prompted later.
            if (launcher == null) {
                nk.b_2.a.c("Perm")
                nk.a_2.d(kind)
                return@withLock
            }

            val prefsKey = when (kind) {
                PermissionKind.Location -> "perm_asked_location"
                PermissionKind.Motion -> "perm_asked_motion"
                else -> "perm_asked_notifications"
            }
            // Written before launching, so after a refusal checkPermission reports Denied or
            // NotAsked based on the rationale check instead of "never asked".
            prefs.edit { putBoolean(prefsKey, true) }

            // Completed by refresh() once the permission result arrives
            val result = CompletableDeferred<Unit>()
            pendingResult = result
            nk.b_2.a.c("Perm")
            nk.a_2.b(kind)
            launcher.invoke(permissions)
            // This suspends with the mutex held until refresh runs. Further requests wait
            // until then.
            result.await()
            nk.b_2.a.c("Perm")
            nk.a_2.b(kind, statusOf(kind))
        }
    }

    /**
     * Runs with the requestPermission mutex held and waits on the same pendingResult that refresh
     * completes.
     */
    private suspend fun requestBatteryExemption() {
        val launcher = onOpenSettings
        if (launcher == null) {
            nk.b_2.a.c("Perm")
            nk.a_2.d()
            return
        }
        val result = CompletableDeferred<Unit>()
        pendingResult = result
        try {
            nk.b_2.a.c("Perm")
            nk.a_2.b()
            launcher.invoke(
                Intent(
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.fromParts("package", context.packageName, null),
                ),
            )
        } catch (_: Exception) {
            // Clears the slot before falling back, because nothing would complete it and the await
            // would never resume.
            pendingResult = null
            nk.b_2.a.c("Perm")
            nk.a_2.e()
            openBatterySettings()
            return
        }
        result.await()
        nk.b_2.a.c("Perm")
        nk.a_2.b(statusOf(PermissionKind.Battery))
    }

    /**
     * Prompts at most once per install: the flag is saved before the request, so even a missing
     * launcher or a refusal will not cause another prompt.
     */
    suspend fun requestBatteryIfNotAsked() {
        if (statusOf(PermissionKind.Battery) == PermissionStatus.Granted) return
        val asked = prefs.getBoolean("perm_asked_battery", false)
        if (asked) return
        prefs.edit { putBoolean("perm_asked_battery", true) }
        requestPermission(PermissionKind.Battery)
        publishStates()
    }

    /**
     * Granted if the permission is held, NotAsked if it was never prompted, and after a prompt
     * NotAsked while a rationale may still be shown, otherwise Denied. Example: after one refusal
     * the rationale is true, so this gives NotAsked and the prompt can run again; once it turns
     * false, this gives Denied and request opens settings.
     */
    private fun checkPermission(permission: String, prefsKey: String): PermissionStatus {
        if (ContextCompat.checkSelfPermission(
                context,
                permission,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return PermissionStatus.Granted
        }

        if (!prefs.getBoolean(prefsKey, false)) return PermissionStatus.NotAsked

        val act = activity ?: run {
            // Maps the permission string back to its kind; any string other than the first two
            // counts as Notifications.
            val kind = when (permission) {
                Manifest.permission.ACCESS_FINE_LOCATION -> PermissionKind.Location
                Manifest.permission.ACTIVITY_RECOGNITION -> PermissionKind.Motion
                else -> PermissionKind.Notifications
            }
            return states.value[kind] ?: PermissionStatus.NotAsked
        }

        // POST_NOTIFICATIONS has no rationale before API 33, so an asked-but-disabled state there
        // gives Denied.
        val shouldShow = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)
        ) {
            false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            act.shouldShowRequestPermissionRationale(permission)
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            // On API 31 the rationale check is looked up on PackageManager first
            try {
                val method = PackageManager::class.java.getMethod(
                    "shouldShowRequestPermissionRationale",
                    String::class.java,
                )
                // Any of the three caught lookup or invocation failures falls back to the
                // Activity's own rationale check.
                method.invoke(act.application.packageManager, permission) as Boolean
            } catch (_: NoSuchMethodException) {
                act.shouldShowRequestPermissionRationale(permission)
            } catch (_: java.lang.reflect.InvocationTargetException) {
                act.shouldShowRequestPermissionRationale(permission)
            } catch (_: IllegalAccessException) {
                act.shouldShowRequestPermissionRationale(permission)
            }
        } else {
            act.shouldShowRequestPermissionRationale(permission)
        }

        return if (shouldShow) PermissionStatus.NotAsked else PermissionStatus.Denied
    }

    /**
     * Reads only the cache; call publishStates first to get a fresh answer.
     */
    fun statusOf(kind: PermissionKind): PermissionStatus = states.value[kind] ?: PermissionStatus.NotAsked
}
