/*
 * Starts the full app with App() and walks the profile tab into the language and permissions
 * screens. A language choice switches Localization's bundle and the language stored in
 * SettingsStore at once. The permission rows ask through MainActivity's launchers. The test
 * answers in place of the system through Robolectric's shadows, then waits for the row to read On.
 */
package app.permission.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import android.view.ViewGroup
import app.screens.App
import localization.Localization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.SettingsStore

/** The language and permissions screens, reached from the profile tab of the started app. */
@RunWith(RobolectricTestRunner::class)
class PermissionScreensTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun chosenLanguageAppliesAtOnceAndIsStored() {
        val screen = App()
        screen.tap("Profile")
        screen.tap("Language")
        val names = screen.strings()
        // Each language is listed under its own name, beside the system choice.
        assertTrue(names.toString(), names.containsAll(listOf("Choose language", "System language", "English", "Deutsch", "ქართული")))

        // The choice goes back to the hub, whose texts and tabs are German at once.
        screen.tap("Deutsch")
        assertEquals("de", Localization.getCurrentBundle().code)
        assertEquals("de", SettingsStore(context).languageFlow.value)
        val german = screen.strings()
        assertTrue(german.toString(), german.containsAll(listOf("Profil", "Deutsch")))
        assertFalse(german.contains("Profile"))

        // The rows are in German now, so they are found through the current bundle's strings.
        screen.tap(Localization.getString("language"))
        screen.tap(Localization.getString("language_system"))
        assertEquals("", SettingsStore(context).languageFlow.value)
        assertTrue(screen.strings().contains("Profile"))
    }

    /**
     * A row's texts are those under its title's parent view, so a state such as On reads beside
     * its title.
     */
    private fun App.row(title: String) = strings(texts().first { it.text.toString() == title }.parent as ViewGroup)

    @Test
    fun permissionRowsGoThroughTheActivitysLaunchers() {
        val screen = App()
        screen.tap("Profile")
        screen.tap("Permissions")
        assertTrue(screen.strings().containsAll(listOf("Permissions", "Location", "Notifications", "Battery optimisation off")))

        // Location: MainActivity's permission launcher asks the system; the granted result turns the row on.
        screen.tap("Location")
        val asked = shadowOf(screen.activity).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0])
        // The grant is made on the shadow before the result is delivered, so a check of the
        // system's grants agrees with the result.
        shadowOf(context).grantPermissions(*asked.requestedPermissions)
        screen.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // until waits for the row to update; the texts it returns become the failure message.
        assertTrue(screen.until { screen.row("Location").contains("On") }.toString(), screen.row("Location").contains("On"))

        // The battery exemption: the settings launcher opens the system's request; back from it, the row is on.
        screen.tap("Battery optimisation off")
        val started = shadowOf(screen.activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started.intent.action)
        // The exemption is set on the shadow PowerManager before the result comes back, as the
        // system would set it after the user agrees.
        shadowOf(context.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(context.packageName, true)
        // receiveResult hands RESULT_OK back to the launcher that started the request.
        shadowOf(screen.activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(screen.until { screen.row("Battery optimisation off").contains("On") }.toString(), screen.row("Battery optimisation off").contains("On"))
    }
}
