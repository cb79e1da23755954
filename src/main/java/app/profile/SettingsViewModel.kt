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

    /**
     * Every state has an initial value before its source first emits. Profile starts at null, pro
     * at the current isProActive(), and statistics at zero totals.
     */
    val profileState: h0_2 = m0_2.n(
        q7.a_2.s(syncRunner.source, arrayOf("profile"), SyncQueryFunction(2)),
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
     * Seeded with the login state at construction. It changes only when refreshNotifications runs,
     * as it does after logout.
     */
    val _notificationsFlow: x0_2 = m0_2.b(AuthManager.isLoggedIn())
    val notificationsState: h0_2 = h0_2(_notificationsFlow)

    /**
     * Starts at Success; AchievementSyncJob writes the logout result here.
     */
    val _soundFlow: x0_2 = m0_2.b(Success)
    val soundState: h0_2 = h0_2(_soundFlow)


    fun refreshNotifications() {
        val userId = AuthManager.isLoggedIn()
        _notificationsFlow.k(null, userId)
    }
}
