/*
 * Keeps sign-in state as a token in AuthConfig storage and tears it down on logout. logout2 sends
 * the server logout asynchronously and then calls clearSession. clearSession signs out of Huawei
 * when the SDK and an app id are present, blanks both tokens, runs the configured logout action,
 * resets the session store and notifies listeners. getSessionStore lazily creates one shared store
 * unless the config supplies one, and the logging helpers mirror Logcat output to sendLog.
 */
package auth

import actions.LogoutAction
import android.content.Context
import android.content.Intent
import android.util.Log
import app.callback.TextSource
import app.chat.util.ChatUtils
import app.support.ComposeHelpers
import auth2.AuthApiProvider
import com.huawei.hms.api.HuaweiApiAvailability
import installid.InstallationId
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import logging.Diagnostics
import logging.Logger2
import net.quavilin.auth.AuthActivity
import requests.RequestCallback

object AuthManager {

    val listeners = CopyOnWriteArrayList<Any?>()

    @Volatile
    var authStorage: InstallationId? = null

    private const val TAG = "DemoAuth"

    @JvmStatic
    fun getToken(): String {
        val config = AuthConfig.getInstance()
        return config.storage.read("token_auth")
    }

    /**
     * Any non-empty token counts as signed in, so the empty strings written by clearSession sign
     * the user out.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = getToken().isNotEmpty()

    // === The names the rest of the app calls these members by ===
    @JvmStatic
    fun isSignedIn(): Boolean = isLoggedIn()

    @JvmStatic
    fun signInIntent(context: Context): Intent = createAuthIntent(context)

    @JvmStatic
    fun getInstance(): AuthManager = this

    /** The stored session (run_auth prefs) as the profile screen reads it. */
    @JvmField
    val sessionPrefs = SessionPrefs()

    class SessionPrefs {
        fun get(key: String): String = AuthConfig.getInstance().storage.read(key)
    }

    @JvmStatic
    fun clearSession(context: Context) {
        val config = AuthConfig.getInstance()
        val storage = config.storage

        // Cache whether the Huawei Mobile Services SDK is present
        if (ComposeHelpers.huaweiAvailable == null) {
            // When the SDK classes are absent, reading the constant fails with a Throwable such as
            // NoClassDefFoundError. The probe therefore catches Throwable and caches the result
            // for later calls.
            var available = false
            try {
                HuaweiApiAvailability.SERVICES_PACKAGE
                available = true
            } catch (e: Throwable) {
            }
            ComposeHelpers.huaweiAvailable = available
        }

        if (ComposeHelpers.huaweiAvailable == true) {
          if (ComposeHelpers.hasHuaweiAppId(context)) {
              try {
                ChatUtils.signOutHuawei(context)

              } catch (e: Throwable) {
                  logDebug(TAG, "Выход из Huawei: ${e.message}")
              }
          }
        }


        storage.write("token_auth", "")
        storage.write("old_token_auth", "")

        // A failing logout action is only logged and does not stop the reset and listener
        // notification that follow.
        config.uiConfig?.let { ui ->
            try {
                Diagnostics.log()
                (ui.onLogout as LogoutAction).invoke()
            } catch (e: Exception) {
                logDebug(TAG, "authDidLogout error: ${e.message}")
            }
        }

        getSessionStore(context).reset()

        notifyListeners()
    }

    @JvmStatic
    fun getSessionStore(context: Context): TextSource {
        val config = AuthConfig.getInstance()

        // A store supplied by the config takes precedence and is never cached in authStorage.
        config.huaweiAuth?.let {
            return it
        }
        // Double-checked locking on the class, with a volatile field, creates at most one
        // InstallationId across threads.
        if (authStorage == null) {
            synchronized(AuthManager::class.java) {
                if (authStorage == null) {
                    authStorage = InstallationId(context, 0)
                }
            }
        }
        return authStorage!!
    }

    @JvmStatic
    fun logout2(context: Context, listener: AchievementKind) {
        val config = AuthConfig.getInstance()
        val appContext = context.applicationContext
        val token = getToken()
        // The session type is read before clearSession resets the store.
        val authType = getSessionStore(appContext).readText()
        try {
            // The request is only enqueued, so the local sign-out and the listener callback below
            // run without waiting for the server. A failure to build the request is logged, and
            // sign-out still goes ahead.
            AuthApiProvider.getAuthApi(appContext)
                .logout(config.logoutEndpoint, token, authType)
                .enqueue(RequestCallback(2))
        } catch (e: Exception) {
            logDebug(TAG, "logout: ошибка запроса ${e.message}")
        }

        clearSession(appContext)

        listener.onLogoutSuccess()
    }

    @JvmStatic
    fun notifyListeners() {
        listeners.forEach {
            // No listener type is implemented, so any registered listener fails the cast; the
            // failure is logged like a listener's own error, and sign-out goes on.
            try {
                if (it != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            } catch (e: Exception) {
                logDebug(TAG, "listener error: ${e.message}")
            }
        }
    }

    @JvmStatic
    fun timeZoneOffset(): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val simpleDateFormat = SimpleDateFormat("Z", Locale.US)
        val offset = simpleDateFormat.format(calendar.time)
        // The formatter uses its own default time zone, not the calendar's GMT zone, and its
        // output such as +0530 is split into +05:30.
        return offset.substring(0, 3) + ":" + offset.substring(3, 5)
    }

    @JvmStatic
    fun createAuthIntent(context: Context): Intent {
        return Intent(context, AuthActivity::class.java).apply {
            putExtra("TIP", "")
        }
    }

    @JvmStatic
    fun logWarning(msg: String) {
        Log.w(TAG, msg)
        sendLog(TAG, msg)
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
        sendLog(tag, msg)
    }

    // --- Общий метод отправки логов ---
    fun sendLog(tag: String, msg: String) {
        // Logs are forwarded only once AuthConfig has an instance with a uiConfig, and any
        // exception is swallowed so that logging never throws into callers.
        if (AuthConfig.instance != null && AuthConfig.getInstance().uiConfig != null) {
            try {
                Logger2.instance.tag(tag)

                Diagnostics.log()

            } catch (e: Exception) {
            }
        }
    }
}
