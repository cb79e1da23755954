/*
 * Runs one of two account operations picked by mode, getting every store and flow through the
 * SettingsViewModel it receives; run must be called from a coroutine.
 */
package app.profile

import app.sync2.RunQueryTask
import logging.Diagnostics
import logging.Logger2

/**
 * Background work of the settings screen: mode 0 signs the account out,
 * any other mode resets the stored achievements.
 */
class AchievementSyncJob(
    private val viewModel: SettingsViewModel,
    private val mode: Int
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                val result = viewModel.accountWipe.logout()
                // A null logout result becomes Success and any other value is wrapped in Failed,
                // so the sound flow receives one of exactly those two.
                viewModel._soundFlow.k(null, result?.let { Failed(it) } ?: Success)
                // Called after logout so the notifications flow re-reads the login state once
                // logout has finished.
                viewModel.refreshNotifications()
            }
            else -> {
                xe.a_2.V(viewModel.runStatistics.database, RunQueryTask(5), false, true)
                viewModel.versionStore.deleteRecord("run_achievement")
                viewModel.achievements.events.tryEmit(Unit)
                Logger2.log("Achievement")
                Diagnostics.refresh()
                viewModel.syncManager.reportFailure(
                    0,
                    "обнуление достижений"
                )
            }
        }
    }
}
