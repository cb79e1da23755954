package app.permission.ui

import android.Manifest
import android.app.Application
import android.view.ViewGroup
import app.permission.PermissionCenter
import app.screens.Screen
import app.screens.ScreenHostActivity
import org.robolectric.Shadows.shadowOf
import localization.LocaleManager
import localization.Localization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.SettingsStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionScreensTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    private fun startLocalization(): SettingsStore {
        val settings = SettingsStore(context)
        LocaleManager.context = context
        LocaleManager.settings = settings
        LocaleManager.fallbackLocale = LocaleManager.localeFor("en")
        LocaleManager.applyLanguage(LocaleManager.systemLanguage(), false)
        return settings
    }

    @Test
    fun languageRowAppliesAndStoresTheChoiceAtOnce() {
        val settings = startLocalization()
        var backs = 0
        val screen = Screen { PermissionScreens.BackTopBar { backs++ } }
        val names = screen.strings()
        assertTrue(names.toString(), names.containsAll(listOf("Choose language", "System language", "English", "Deutsch", "ქართული")))

        screen.tap("Deutsch")
        assertEquals("de", Localization.getCurrentBundle().code)
        assertEquals("de", settings.languageFlow.value)
        assertEquals(1, backs)
        // The screen follows the new language: the bar's title is now German and the row is checked.
        assertTrue(screen.strings().none { it == "Choose language" })

        screen.tap(Localization.getString("language_system"))
        assertEquals("", settings.languageFlow.value)
        assertEquals("en", Localization.getCurrentBundle().code)
    }

    @Test
    fun permissionRowStartsTheRequestAndShowsTheResult() {
        startLocalization()
        val center = PermissionCenter(context)
        ScreenHostActivity.makers[PermissionViewModel::class] = { PermissionViewModel(center) }
        val screen = Screen { PermissionScreens.PermissionScreen({}) }
        val asked = ArrayList<Any?>()
        center.onRequest = { asked.add(it) }
        assertTrue(screen.strings().containsAll(listOf("Permissions", "Location", "Notifications")))

        screen.tap("Location")
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, (asked.single() as Array<*>)[0])

        // The system grants it; the launcher's result refreshes the centre and the row turns on.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        center.refresh()
        screen.idle()
        val row = screen.texts().first { it.text.toString() == "Location" }.parent as ViewGroup
        assertTrue(screen.strings(row).contains("On"))
    }
}
