/*
 * Starts MainActivity with the first-run tour not skipped and metric units set, then walks it by
 * tapping texts. Signed out, the tour runs from the welcome to the account choice and then the
 * profile form, and back steps retrace that path. Saving the form writes the local profile row and
 * marks the tour shown. Signed in through AuthActivity, the sync that follows fills the card from
 * the server's profile, and the form still comes next while the tour stays unmarked.
 */
package app.onboarding

import app.screens.App
import app.screens.GraphTest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import net.quavilin.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import settings.UnitsMode

/** The first start: the tour without an account, its profile saved, then the tour marked shown and the tabs. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : GraphTest() {
    /**
     * Metric units are set first, so the height wheel offers centimetres, as the 180 below reads.
     */
    private fun tour(): App {
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        return App(tour = true)
    }

    @Test
    fun tourWithoutAccountSavesTheProfileAndMarksTheTourShown() {
        val screen = tour()
        assertTrue(screen.strings().toString(), screen.strings().contains("Welcome"))
        assertFalse(storage.tourShown.value as Boolean)

        screen.tap("Continue")
        assertTrue(screen.strings().containsAll(listOf("Account", "Sign in", "Continue without an account")))
        screen.tap("Continue without an account")
        assertTrue(screen.strings().toString(), screen.strings().contains("Let's get started"))
        // Back leads from the profile to the account choice, and on to the welcome.
        screen.activity.onBackPressed()
        screen.idle()
        assertTrue(screen.strings().contains("Continue without an account"))
        screen.activity.onBackPressed()
        screen.idle()
        assertTrue(screen.strings().contains("Welcome"))
        screen.tap("Continue")
        screen.tap("Continue without an account")
        screen.tap("Height")
        screen.tap("180")
        screen.tap("OK")
        screen.tap("Continue")

        // The picked height is saved as rost 180.0 in the local profile row, with no account
        // needed.
        assertEquals(180.0, runBlocking { db.pulseDao().syncLocalData() }!!.rost, 0.001)
        // The shown tour is recorded both under run_auth's tour key and in storage.tourShown.
        assertTrue(context.getSharedPreferences("run_auth", 0).getBoolean("tour", false))
        assertTrue(storage.tourShown.value as Boolean)
        assertTrue(screen.strings().toString(), screen.strings().containsAll(listOf("Programme", "Statistics", "Profile")))
    }

    @Test
    fun signedInAccountWithoutAWeightGoesOnToTheProfileForm() {
        // The server's profile for this user has a weight of 0.0, which the card shows as Not set.
        server.change("runner-o", "profile", 0, buildJsonObject {
            put("name", "Ann"); put("dateBirthday", "1990-05-01"); put("sex", 1); put("rost", 170.0); put("ves", 0.0)
        })
        val screen = tour()
        screen.tap("Continue")
        screen.tap("Sign in")
        // Sign in only launches AuthActivity for a result; the test does not run that activity.
        val started = Shadows.shadowOf(screen.activity).nextStartedActivityForResult.intent
        assertEquals(AuthActivity::class.java.name, started.component!!.className)
        // Signed in on that screen; the sync that follows brings the account's profile.
        storage.write("token_auth", "runner-o")
        // Writing the token and syncing by hand take the place of a finished sign-in.
        runBlocking { sync.sync() }
        val texts = screen.until { it.contains("Ann") }
        assertTrue(texts.toString(), texts.containsAll(listOf("Ann", "Profile", "Not set")))

        screen.tap("Continue")
        assertTrue(screen.strings().toString(), screen.strings().contains("Let's get started"))
        // With the form still to be filled, the tour is not yet marked shown.
        assertFalse(storage.tourShown.value as Boolean)
    }
}
