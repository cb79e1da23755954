/*
 * Runs the app on GraphTest's graph and checks the profile tab end to end. Settings chosen there
 * are stored in SettingsStore and the shared preferences and take effect on screen at once. The
 * profile card formats the local profile row in the chosen units, and a Pro user's card totals
 * finished runs. Deleting the account removes the server's rows, clears the token and brings the
 * tour back.
 */
package app.profile

import app.screens.App
import app.sync2.ProfileEntity
import app.sync2.RunStatisticEntity
import app.screens.GraphTest
import kotlinx.coroutines.runBlocking
import net.quavilin.auth.AuthActivity
import org.robolectric.Shadows.shadowOf
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SettingsStore
import settings.ThemeMode
import settings.UnitsMode
import settings.VoiceMode

/** The profile tab from the app's start: the settings hub over SettingsViewModel. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest : GraphTest() {
    /**
     * Gives the colour of the first shown text equal to the given text, so that a theme change can
     * be seen on screen.
     */
    private fun App.colour(text: String) = texts().first { it.text.toString() == text }.currentTextColor

    @Test
    fun settingsHubStoresAndAppliesEachChoiceAndProStaysLocked() {
        // Metric units are set first, so the card's first reading is in centimetres and kilograms.
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        runBlocking { db.pulseDao().syncItem(ProfileEntity(1, "Ann", "1990-05-01", 1, 180.0, 70.0, 70.0, 0, "", 0, 0)) }
        val screen = App()
        screen.tap("Profile")
        // The 180 and 70 come from the profile row saved just above; until waits for the card to
        // show them.
        val texts = screen.until { it.contains("180 cm · 70 kg") }
        assertTrue(texts.toString(), texts.containsAll(listOf("Settings", "Theme", "Units", "Vibration", "Voice prompts", "Sign in")))
        // Nothing passes the coupon check: the Pro card is the promotion.
        assertTrue(texts.contains("Learn more"))
        assertFalse(texts.contains("PRO IS ACTIVE"))

        // The theme is stored and the app's colours follow it at once.
        val light = screen.colour("Theme")
        screen.tap("Theme")
        screen.tap("Dark")
        assertEquals(ThemeMode.Dark, settings.themeModeFlow.value)
        // Dark is stored as 2 under theme_mode in run_settings.
        assertEquals(2, context.getSharedPreferences("run_settings", 0).getInt("theme_mode", 0))
        assertNotEquals(light, screen.colour("Theme"))

        // Imperial units: stored, and the profile card shows feet and pounds.
        screen.tap("Units")
        screen.tap("Miles and feet")
        assertEquals(UnitsMode.Imperial, SettingsStore(context).unitsModeFlow.value)
        // In imperial units, 180 cm shows as 5′11″ (70.9 inches) and 70 kg as 154 lb (70 × 2.20462
        // = 154.3).
        assertTrue(screen.strings().toString(), screen.strings().containsAll(listOf("5′11″", "154 lb")))

        screen.tap("Voice prompts")
        screen.tap("Silent")
        // The Silent choice stores VoiceMode.Off.
        assertEquals(VoiceMode.Off, SettingsStore(context).voiceModeFlow.value)
    }

    @Test
    fun theCardsNameRowOpensSignInWhileSignedOut() {
        val screen = App()
        screen.tap("Profile")
        // The card's name row comes first, before the account section's own sign-in row.
        screen.until { it.contains("Sign in") }
        screen.tap("Sign in")
        assertEquals(AuthActivity::class.java.name, shadowOf(context).nextStartedActivity?.component?.className)
    }

    @Test
    fun proUserSeesTheTotalsOfFinishedRuns() {
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        // The token and a coupon make this user Pro for the card; the coupon is set locally, not
        // on the server.
        storage.write("token_auth", "runner-pro")
        coupons.setCoupon(true, "SPRING", "2999-12-31")
        runBlocking {
            // This finished run is the only one stored, so the totals read one workout and 3725 s,
            // which is 1 h 2 min 5 s, or 1:02:05.
            db.sessionDao().saveNamedRecord(RunStatisticEntity(level = 1, day = 1, dateStart = "run", durationSec = 3725, distanceM = 5000.0,
                isIndoor = 0, idMyWorkout = 0, draft = 0, isCompleted = 1, idOut = 101L, tsStart = System.currentTimeMillis() / 1000))
        }
        val screen = App()
        screen.tap("Profile")
        // Each total is a figure over its caption, in capitals.
        val texts = screen.until { it.contains("1:02:05") }
        assertTrue(texts.toString(), texts.containsAll(listOf("1", "WORKOUTS", "1:02:05", "TOTAL TIME")))
    }

    @Test
    fun deleteAccountRemovesItOnTheServerAndSignsOut() {
        // The server holds a profile row for this user, so the delete below has something to
        // remove.
        storage.write("token_auth", "runner-del")
        server.change("runner-del", "profile", 0, buildJsonObject { put("name", "Ann") })
        val screen = App()
        screen.tap("Profile")
        screen.tap("Delete account")
        assertTrue(screen.strings().contains("Delete account?"))
        screen.tap("Delete")

        // Deleted on the server, then signed out: the local wipe brings back the first-run tour.
        val texts = screen.until { it.contains("Welcome") }
        assertTrue(texts.toString(), texts.contains("Welcome"))
        // The server's profile rows are gone, the stored token is cleared, and the tour is
        // unmarked again.
        assertEquals(emptyList<Any>(), server.rows("runner-del", "profile"))
        assertEquals("", storage.read("token_auth"))
        assertFalse(storage.tourShown.value as Boolean)
    }
}
