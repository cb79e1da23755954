/*
 * Holds the settings screen's state as flows and its actions as coroutine launches. Three
 * read-only flows are built over the profile and run_statistic tables and the coupon manager's
 * change flow. Two mutable flows hold the login state and the last account-operation result,
 * written by refreshNotifications and AchievementSyncJob. Typed getters recast those flows for the
 * screen, and restorePurchases reports through restoreState as RestoreLoading, then RestoreIdle or
 * RestoreError.
 */
package app.profile

import androidx.lifecycle.t0_2
import androidx.lifecycle.y0_2
import app.coupon.ProCouponManager
import app.flow.FlowBuilder
import app.permission.PermissionCenter
import app.sync.AuthRepository
import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.RunQueryTask
import app.sync2.RunRepository
import app.sync2.SyncQueryFunction
import app.sync2.SyncRunner
import app.ui3.MergedFlow
import auth.AuthManager
import kh.h0_2
import kh.m0_2
import kh.p0_2
import kh.x0_2
import settings.SettingsStore
import settings.AppSettings
import workout.AchievementTracker
import androidx.lifecycle.viewModelScope
import app.sync2.ProfileEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import localization.Localization

class SettingsViewModel(
    val settings: SettingsStore,
    val store: AppSettings,
    val permissions: PermissionCenter,
    val proManager: ProCouponManager,
    syncRunner: SyncRunner,
    val runStatistics: RunRepository,
    val accountWipe: AuthRepository,
    val versionStore: SyncTables,
    val syncManager: WorkoutSync,
    val achievements: AchievementTracker
) : y0_2() {

    val profileState: h0_2 = m0_2.n(
        q7.a_2.s(syncRunner.source as androidx.room.RoomDatabase, arrayOf("profile"), SyncQueryFunction(2)),
        t0_2.g(this),
        p0_2.a(2),
        null
    )

    val proState: h0_2 = m0_2.n(
        MergedFlow(proManager.changeFlow, this, 4),
        t0_2.g(this),
        p0_2.a,
        proManager.isProActive()
    )

    val statisticsState: h0_2 = m0_2.n(
        FlowBuilder(q7.a_2.s(runStatistics.database, arrayOf("run_statistic"), RunQueryTask(8)), 1),
        t0_2.g(this),
        p0_2.a(2),
        TotalProgress(0.0, 0, 0)
    )

    /**
     * Seeded with the login state at construction; refreshNotifications writes the current value
     * again whenever it is called.
     */
    val _notificationsFlow: x0_2 = m0_2.b(AuthManager.isLoggedIn())
    val notificationsState: h0_2 = h0_2(_notificationsFlow)

    /**
     * Seeded with Success; AchievementSyncJob mode 0 writes Success or Failed here after logout.
     */
    val _soundFlow: x0_2 = m0_2.b(Success)
    val soundState: h0_2 = h0_2(_soundFlow)


    fun refreshNotifications() {
        val userId = AuthManager.isLoggedIn()
        _notificationsFlow.k(null, userId)
    }

    // The names the profile screen (ThemeSections.MainScreen) reads these by.
    val preferences = SettingsPreferences(settings)

    /**
     * These getters cast the h0_2 fields without a check, so each relies on its underlying flow
     * emitting the stated type.
     */
    @Suppress("UNCHECKED_CAST")
    val isPro: StateFlow<Boolean> get() = proState as StateFlow<Boolean>

    @Suppress("UNCHECKED_CAST")
    val profile: StateFlow<ProfileEntity?> get() = profileState as StateFlow<ProfileEntity?>

    /**
     * Started eagerly, so it reads "" until the profile emits, and also while the profile or its
     * name is null.
     */
    val userName: StateFlow<String> = profile.map { it?.name.orEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /** A pro user's "pro_coupon_end", or "pro_forever" when it is empty; nothing for others. */
    val proExpiry: StateFlow<String> = isPro.map { pro ->
        if (!pro) "" else store.prefs.getString("pro_coupon_end", "").orEmpty().ifEmpty { Localization.getString("pro_forever") }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val progress: SettingsViewModel get() = this

    /** The coupon check SettingsListItem's Pro card reads. */
    val proStatus: ProCouponManager get() = proManager

    @Suppress("UNCHECKED_CAST")
    val totalProgress: StateFlow<TotalProgress> get() = statisticsState as StateFlow<TotalProgress>

    /**
     * Typed Any so it can hold RestoreIdle, RestoreLoading or a RestoreError instance.
     */
    val restoreState = MutableStateFlow<Any>(RestoreIdle)

    fun refresh() = refreshNotifications()

    /** Restores the data from the server: a full sync, its failure shown in a dialog. */
    fun restorePurchases() {
        // Set before the launch so the loading state shows at once; the coroutine then replaces it
        // with the outcome.
        restoreState.value = RestoreLoading
        viewModelScope.launch {
            restoreState.value = try {
                syncManager.sync()
                RestoreIdle
            } catch (e: Exception) {
                // An exception without a message is still reported, as the text "error";
                // dismissRestoreError returns the state to RestoreIdle.
                RestoreError(e.message ?: "error")
            }
        }
    }

    fun dismissRestoreError() {
        restoreState.value = RestoreIdle
    }

    fun resetProgress() {
        // Mode 1 selects AchievementSyncJob's reset branch, the one that clears the stored
        // achievements.
        viewModelScope.launch { AchievementSyncJob(this@SettingsViewModel, 1).run() }
    }

    /** Deletes the account on the server, then signs out (AchievementSyncJob mode 0). */
    fun deleteAccount() {
        viewModelScope.launch { AchievementSyncJob(this@SettingsViewModel, 0).run() }
    }

    fun onContentPicked(uri: android.net.Uri?) {
        if (uri == null) return
    }
}
