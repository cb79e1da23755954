package app.onboarding

import android.app.Application
import app.profile.ProfileViewModel
import app.run.db.Composer
import app.screens.GraphTest
import app.screens.Screen
import app.screens.ScreenHostActivity
import app.support.ComposeHelpers
import kotlinx.coroutines.runBlocking
import localization.LocaleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.UnitsMode

/** The first-run root: the tour without an account, its profile saved, then the tour marked shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingTest : GraphTest() {
    @Test
    fun tourWithoutAccountSavesTheProfileAndMarksTheTourShown() {
        LocaleManager.context = context
        LocaleManager.settings = settings
        LocaleManager.fallbackLocale = LocaleManager.localeFor("en")
        LocaleManager.applyLanguage("en", false)
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        ScreenHostActivity.makers[OnboardingViewModel::class] =
            { OnboardingViewModel(storage, db.pulseDao(), db.zoneDao(), tables, sync, coupons) }
        ScreenHostActivity.makers[ProfileViewModel::class] = { ProfileViewModel(db.pulseDao(), tables, sync) }
        val screen = Screen { ComposeHelpers.render(null, g1.t_2.composing() as Composer, 0) }
        assertTrue(screen.strings().toString(), screen.strings().contains("Welcome"))
        assertFalse(storage.tourShown.value as Boolean)

        screen.tap("Continue")
        assertTrue(screen.strings().containsAll(listOf("Account", "Sign in", "Continue without an account")))
        screen.tap("Continue without an account")
        assertTrue(screen.strings().toString(), screen.strings().contains("Let's get started"))
        screen.tap("Height")
        screen.tap("180")
        screen.tap("OK")
        screen.tap("Continue")

        assertEquals(180.0, runBlocking { db.pulseDao().syncLocalData() }!!.rost, 0.001)
        assertTrue(context.getSharedPreferences("run_auth", 0).getBoolean("tour", false))
        assertTrue(storage.tourShown.value as Boolean)
    }
}
