package app.profile

import android.app.Application
import androidx.room.Room
import app.auth.PreferenceStorage
import app.coupon.ProCouponManager
import app.network.dto.ChatScreen
import app.network.dto.SyncClient
import app.network.dto.appJson
import app.network.dto.fitnessRetrofit
import app.permission.PermissionCenter
import app.screens.Screen
import app.screens.ScreenHostActivity
import app.sync.AuthRepository
import app.sync.SyncTables
import app.sync.WorkoutSync
import auth.AuthConfig
import auth.AuthConfigBuilder
import localization.LocaleManager
import net.quavilin.run.core.db.RunDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import servers.FitnessServer
import settings.AppSettings
import settings.SettingsStore
import settings.ThemeMode
import settings.UnitsMode
import workout.AchievementTracker

/** The profile tab: the settings hub over SettingsViewModel, built as ServiceFactory builds its parts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTabTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val server = FitnessServer().start()
    private val storage = PreferenceStorage(context).also { AuthConfig.instance = AuthConfig(AuthConfigBuilder(it, null)) }
    private val db = Room.databaseBuilder(context, RunDatabase::class.java, "run.db")
        .addMigrations(RunDatabase.versionMigration).addCallback(RunDatabase.pulseMigration)
        .fallbackToDestructiveMigration(dropAllTables = true).build()
    private val settings = SettingsStore(context)
    private val appSettings = AppSettings(context)
    private val client = SyncClient(context, fitnessRetrofit(server.url).b(ChatScreen::class.java), appSettings, appJson)
    private val tables = SyncTables(db.summaryDao())
    private val coupons = ProCouponManager(appSettings)
    private val sync = WorkoutSync(client, db.pulseDao(), db.sessionDao(), tables, appSettings, coupons)

    private fun model() = SettingsViewModel(
        settings, appSettings, PermissionCenter(context), coupons, db.pulseDao(), db.zoneDao(),
        AuthRepository(context, client, db.pulseDao(), db.sessionDao(), tables, appSettings, storage, sync, coupons),
        tables, sync, AchievementTracker(db.zoneDao(), db.lapDao(), tables, sync),
    )

    @After
    fun stop() = server.close()

    @Test
    fun settingsHubStoresEachChoiceAndProStaysLocked() {
        LocaleManager.context = context
        LocaleManager.settings = settings
        LocaleManager.fallbackLocale = LocaleManager.localeFor("en")
        LocaleManager.applyLanguage("en", false)
        ScreenHostActivity.makers[SettingsViewModel::class] = { model() }
        val opened = ArrayList<String>()
        val screen = Screen {
            MainScreen({ opened.add("profile_edit") }, { opened.add("pro") }, { opened.add("language") },
                { opened.add("permissions") }, { opened.add("sign_in") })
        }
        val texts = screen.strings()
        assertTrue(texts.toString(), texts.containsAll(listOf("Settings", "Theme", "Units", "Vibration", "Voice prompts", "Sign in")))
        // Nothing passes the coupon check: the Pro card is the promotion.
        assertTrue(texts.contains("Learn more"))
        assertFalse(texts.contains("PRO IS ACTIVE"))

        screen.tap("Theme")
        screen.tap("Dark")
        assertEquals(ThemeMode.Dark, settings.themeModeFlow.value)
        assertEquals(2, context.getSharedPreferences("run_settings", 0).getInt("theme_mode", 0))
        screen.tap("Units")
        screen.tap("Miles and feet")
        assertEquals(UnitsMode.Imperial, SettingsStore(context).unitsModeFlow.value)

        val haptics = screen.texts().first { it.text.toString() == "Vibration" }.parent as android.view.ViewGroup
        (0 until haptics.childCount).map { haptics.getChildAt(it) }.first { it is android.widget.CompoundButton }.performClick()
        screen.idle()
        assertFalse(SettingsStore(context).hapticsEnabledFlow.value)

        screen.tap("Language")
        screen.tap("Pro version")
        assertEquals(listOf("language", "pro"), opened)
    }
}
