/*
 * Deletes the user on the server through the sync client and, only if that succeeds, clears the
 * locally stored session. Every outcome is logged under the "Auth" tag. The caller gets null on
 * success or an error message.
 */
package app.sync

import android.content.Context
import auth.AuthManager
import app.auth.PreferenceStorage
import app.coupon.ProCouponManager
import app.network.dto.SyncClient
import settings.AppSettings
import app.sync2.RunStatSync
import app.sync2.SyncRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AuthRepository(
    private val context: Context,
    private val api: SyncClient,
    private val storage: SyncRunner,
    private val repository: RunStatSync,
    private val versionStore: SyncTables,
    private val settings: AppSettings,
    private val authStorage: PreferenceStorage,
    private val syncManager: SyncManager,
    private val proManager: ProCouponManager
) {
    /**
     * Coroutines started in this scope run on the IO dispatcher.
     */
    private val scope = CoroutineScope(
        hh.f0_2.c() + Dispatchers.IO
    )

    /** Вызывает API, затем очищает локальную сессию. Возвращает null при успехе или сообщение об ошибке. */
    suspend fun logout(): String? {
        // If the server delete throws, the local session is kept and the exception message is
        // returned, or "error" when the message is null.
        try {
            api.deleteUser()
        } catch (e: Exception) {
            nk.b_2.a.c("Auth")
            nk.a_2.d(e.message)
            return e.message ?: "error"
        }
        // Local clearing can fail on its own, and that failure is reported the same way.
        try {
            AuthManager.clearSession(context)
            nk.b_2.a.c("Auth")
            nk.a_2.b()
            return null
        } catch (e: Exception) {
            nk.b_2.a.c("Auth")
            nk.a_2.d(e.message)
            return e.message ?: "error"
        }
    }
}
