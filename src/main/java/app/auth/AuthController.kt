/*
 * Turns the stored accent, theme mode and language into the app-wide night mode and a shared
 * sign-in configuration. applyTheme only sets the night mode, while configure works out a dark
 * flag, picks a theme resource and control colour, builds an AuthConfig and publishes it as
 * AuthConfig.instance. configure then clears SignInCache. configure reads the configuration and
 * callbacks fields when it runs, so they must be set before it is called to reach the new config.
 * The scope runs on the main dispatcher under a SupervisorJob, so one failing child does not
 * cancel its siblings.
 */
package app.auth

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.callbacks.SimpleCallback
import app.config.SignInConfiguration
import localization.Localization
import app.sync2.RunStatSync
import app.session.SignInCache
import settings.SettingsStore
import auth.AuthConfig
import auth.AuthConfigBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.quavilin.run.R

class AuthController(
    val context: Context,
    val settings: SettingsStore,
    val storage: PreferenceStorage,
    val deviceId: DeviceIdProvider,
    val profileName: StringHolder,
    val clientInfo: RunStatSync
) {
    var configuration: SignInConfiguration? = null
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /** The app's log-in and log-out hooks (RunApp sets them before configure). */
    var callbacks: o8.t_2? = null

    /** Maps the stored theme mode onto the app-wide night mode. */
    fun applyTheme() {
        // Theme ordinal 0 maps to -1 (follow system), 1 to 1 (always light) and 2 to 2 (always
        // dark); any other ordinal throws.
        val modeFlag = when (settings.themeModeFlow.value.ordinal) {
            0 -> -1
            1 -> 1
            2 -> 2
            else -> throw NoWhenBranchMatchedException()
        }
        AppCompatDelegate.setDefaultNightMode(modeFlag)
    }

    /** Rebuilds the sign-in configuration from the current accent, theme and language. */
    fun configure() {
        val accent = settings.accentColorFlow.value
        val mode = settings.themeModeFlow.value
        // Ordinal 0 follows the device: uiMode is masked with 0x30, the night bits, and counts as
        // dark only when the result is 32 (night yes). For example, uiMode 0x21 masks to 0x20, so
        // it is dark.
        val darkMode: Boolean = when (mode.ordinal) {
            0 -> {
                val configuration = context.getResources().getConfiguration()
                val uiMode = configuration.uiMode
                val nightCurrentMode = uiMode and 0x30
                nightCurrentMode == 32
            }
            1 -> {
                false
            }
            2 -> {
                true
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        val builder = AuthConfigBuilder(
            storage, SimpleCallback(9))
        builder.webClientId = context.getString(R.string.default_web_client_id)

        builder.privacyUrl = "https://vendor.example/privacy/" + Localization.current().code + "/run/policy.php"

        var themeRes = 0
        // Each accent ordinal picks its own auth theme style, and an unknown ordinal throws before
        // the builder is touched further.
        when (accent.ordinal) {
            0 -> themeRes = R.style.Theme_Run_Auth_Teal
            1 -> themeRes = R.style.Theme_Run_Auth_Orange
            2 -> themeRes = R.style.Theme_Run_Auth_Blue
            3 -> themeRes = R.style.Theme_Run_Auth_Green
            else -> throw NoWhenBranchMatchedException()
        }
        builder.themeRes = themeRes

        // The control colour is the accent's light colour unless darkMode holds, in which case it
        // is the dark colour.
        var controlColor = accent.lightColor.toInt()
        if (darkMode) controlColor = accent.darkColor.toInt()
        builder.controlColor = controlColor
        builder.language = Localization.current().code
        builder.configuration = configuration
        builder.callbacks = callbacks
        builder.profileName = profileName
        builder.deviceId = deviceId
        // The new AuthConfig replaces whatever instance was published before, so each configure
        // call supersedes the last.
        val authConfig = AuthConfig(builder)
        AuthConfig.instance = authConfig

        // Both cached fields are cleared together under the class lock, so no reader inside that
        // lock sees one cleared and the other stale.
        synchronized(SignInCache::class.java) {
            SignInCache.cachedInstance = null
            SignInCache.cachedState = null
        }
        nk.a_2.b(arrayOf<Any?>(Localization.current().code, accent, darkMode))
    }
}
