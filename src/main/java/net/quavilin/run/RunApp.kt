/*
 * Application class that injects its services once and then runs app-wide setup in a fixed order.
 * onCreate calls ensureInjected, which fills six fields from the singleton component and calls
 * Application.onCreate. It then sets and applies the locale, starts the startup and auth tasks
 * through f0_2.y, configures chat, listens for the messaging token, requests a launch sync when
 * SyncPolicy allows it, and registers AppLifecycleObserver. onConfigurationChanged re-applies
 * theming for configurators that follow the system setting.
 */
package net.quavilin.run

import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.i0_2
import app.AppInjector
import app.AppLifecycleObserver
import app.AppSingletonComponent
import app.AuthCallback
import appearance.ThemeState
import auth.AuthConfigurator
import auth.AuthTask
import chat.ChatConfigurator
import com.google.firebase.messaging.FirebaseMessaging
import core.SyncPolicy
import app.dispatch.f0_2
import app.wrap.x_2
import settings.SettingsStore
import settings.ThemeMode
import programs.ProgramRepository
import qf.f_2
import sf.b_2
import sync.PushManager
import sync.StartupTask
import sync.SyncManager
import localization.LocaleManager

class RunApp : Application(), b_2 {

    /**
     * Set only by ensureInjected. onCreate and onConfigurationChanged read these fields, so
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var settings: SettingsStore
    lateinit var authConfigurator: AuthConfigurator
    lateinit var chatConfigurator: ChatConfigurator
    lateinit var syncManager: SyncManager
    lateinit var pushManager: PushManager
    lateinit var programRepository: ProgramRepository

    /** The sign-out wipe's state and scope (SyncTriggerAction's sign-out branch). */
    val accountWipe: app.sync.AccountViewModel by lazy {
        val component = componentManager.d() as AppSingletonComponent
        app.sync.AccountViewModel(
            component.workoutSyncProvider.get() as app.sync.SyncManager,
            component.preferenceStorageProvider.get() as app.auth.PreferenceStorage,
            component.preferenceStorageProvider.get() as app.auth.PreferenceStorage,
            component.proCouponManagerProvider.get() as app.coupon.ProCouponManager
        )
    }

    /**
     * Guards the injection so the providers are queried once, even if ensureInjected runs again.
     */
    var initialized = false
    val componentManager = f_2(x_2(this, 12))

    companion object {
        /** The class's stability marker, read by its callbacks. */
        @JvmField
        val STATIC_ID = 0
    }

    fun ensureInjected() {
        if (!initialized) {
            initialized = true
            // Throws ClassCastException if the component does not implement both AppInjector and
            // AppSingletonComponent.
            val appComponent = componentManager.d() as AppInjector as AppSingletonComponent
            settings = appComponent.settingsProvider.get() as SettingsStore
            authConfigurator = appComponent.authConfiguratorProvider.get() as AuthConfigurator
            chatConfigurator = appComponent.chatConfiguratorProvider.get() as ChatConfigurator
            syncManager = appComponent.syncManagerProvider.get() as SyncManager
            pushManager = appComponent.pushManagerProvider.get() as PushManager
            programRepository = appComponent.programRepositoryProvider.get() as ProgramRepository
        }
        // Application.onCreate is reached only through this call, and it runs outside the guard.
        super.onCreate()
    }

    override fun d(): Any = componentManager.d()

    override fun onCreate() {
        ensureInjected()
        // Fails fast when the repository was not injected
        programRepository
        nk.a_2.b()
        LocaleManager.context = applicationContext
        LocaleManager.settings = settings
        // Context, settings and the English fallback are set first, so they are in place when
        // applyLanguage runs.
        LocaleManager.fallbackLocale = LocaleManager.localeFor("en")
        val savedLang = settings.language.a.value as String
        // Fall back to the system language when the saved one is not supported
        val supported = LocaleManager.languages.any { it.code == savedLang }
        // Example: a saved "fr" that matches no entry in languages applies systemLanguage() with
        // false, while a matching code is applied itself with true.
        LocaleManager.applyLanguage(if (supported) savedLang else LocaleManager.systemLanguage(), supported)
        nk.a_2.b(savedLang, LocaleManager.systemLanguage())
        f0_2.y(ThemeState.scope, null, StartupTask(settings, null, 25), 3)
        // Callbacks are set before configure() runs and before both AuthTasks start.
        authConfigurator.callbacks = o8.t_2(AuthCallback(this, 0), AuthCallback(this, 1))
        authConfigurator.configure()
        authConfigurator.applyTheme()
        val authScope = authConfigurator.scope
        f0_2.y(authScope, null, AuthTask(authConfigurator, null, 0), 3)
        f0_2.y(authScope, null, AuthTask(authConfigurator, null, 1), 3)
        chatConfigurator.configure()
        // The token arrives later. On success it is passed on to chatConfigurator through the
        // wrapped listener.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener(bj.d_2(n0.q0_2(chatConfigurator, 21), 12))
            .addOnFailureListener(hb.i_2(8))
        f0_2.y(chatConfigurator.scope, null, StartupTask(chatConfigurator, null, 24), 3)
        if (SyncPolicy.isEnabled()) {
            syncManager.requestSync(0, "\u0437\u0430\u043f\u0443\u0441\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
        }
        i0_2.i.f.a(AppLifecycleObserver(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-apply when the user follows the system setting
        if (authConfigurator.settings.themeMode.a.value == ThemeMode.System) {
            authConfigurator.applyTheme()
        }
        if (chatConfigurator.settings.themeMode.a.value == ThemeMode.System) {
            chatConfigurator.configure()
        }
    }
}
