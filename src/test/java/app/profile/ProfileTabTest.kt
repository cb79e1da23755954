package app.profile

import android.app.Application
import app.permission.PermissionCenter
import app.screens.GraphTest
import app.screens.Screen
import app.screens.ScreenHostActivity
import app.sync.AuthRepository
import localization.LocaleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.SettingsStore
import settings.ThemeMode
import settings.UnitsMode
import workout.AchievementTracker

/** The profile tab: the settings hub over SettingsViewModel, built as ServiceFactory builds its parts. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest : GraphTest() {
    private fun model() = SettingsViewModel(
        settings, appSettings, PermissionCenter(context), coupons, db.pulseDao(), db.zoneDao(),
        AuthRepository(context, client, db.pulseDao(), db.sessionDao(), tables, appSettings, storage, sync, coupons),
        tables, sync, AchievementTracker(db.zoneDao(), db.lapDao(), tables, sync),
    )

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
