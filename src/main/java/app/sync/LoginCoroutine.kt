/*
 * Runs one of two tasks on a SyncManager, chosen by the variant. Variant 0 syncs the profile and
 * then reports through reportFailure. Any other variant works on the IO dispatcher: it skips
 * logged-out users, throttles checks to one per 10 seconds, then fetches settings from the server.
 * It stores their timestamps, saves the pro status and logs the result under the "Pro" tag.
 */
package app.sync

import auth.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginCoroutine(
    private val variant: Int,   // 0 — вход в аккаунт, иначе проверка ПРО при возврате в приложение
    private val manager: SyncManager,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                manager.syncProfile2()
                manager.reportFailure(0, "вход в аккаунт")
            }
            else -> {
                withContext(Dispatchers.IO) {
                    if (!AuthManager.isLoggedIn()) {
                        return@withContext false
                    }
                    val nowChecking = System.currentTimeMillis()
                    // Повторная проверка не чаще раза в 10 секунд
                    if (nowChecking - manager.lastCheckTime < 10 * 1000L) {
                        return@withContext manager.proStatus.isProActive()
                    }
                    // The check time advances before the fetch, so a failed fetch also waits out
                    // the 10 seconds.
                    manager.lastCheckTime = nowChecking
                    try {
                        val b = manager.api.fetchSettings()
                        // Each returned key has its timestamp written, and then its row is looked
                        // up.
                        b.items.forEach { (key, time) ->
                            manager.database2.updateTimestamp(key, time)
                            manager.database2.isRowPresent(key)
                        }
                        val wasSavedNewer = manager.saveSitePay(b)
                        if (wasSavedNewer) {
                            // The extra report is sent only when saveSitePay returns true.
                            manager.reportFailure(0, "включилась версия ПРО")
                        }
                        nk.b_2.a.c("Pro")
                        nk.a_2.b(
                            "возврат в приложение",
                            if (b.isProCoupon) "есть" else "нет"
                        )
                    } catch (e: Exception) {
                        // Fetch and save errors are logged, not rethrown, and the current pro
                        // status is still returned.
                        nk.b_2.a.c("Pro")
                        nk.a_2.b(
                            "возврат в приложение",
                            e.message,
                        )
                    }
                    manager.proStatus.isProActive()
                }
            }
        }
    }
}
