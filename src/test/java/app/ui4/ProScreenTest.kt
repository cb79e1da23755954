package app.ui4

import android.app.Application
import app.screens.GraphTest
import app.screens.Screen
import app.screens.ScreenHostActivity
import localization.LocaleManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.SettingsStore

/** The Pro screen: the site's offer, and the coupon only as the fitness server confirms it. */
@RunWith(RobolectricTestRunner::class)
class ProScreenTest : GraphTest() {
    /** Taps the check and waits for the server's answer. */
    private fun check(screen: Screen) {
        screen.tap("Check status")
        val model = androidx.lifecycle.ViewModelProvider.create(screen.activity)[ProViewModel::class]
        val end = System.currentTimeMillis() + 10_000
        while (model.checkState.value && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            screen.idle()
        }
        screen.idle()
    }

    @Test
    fun offerShownUntilTheServerConfirmsACoupon() {
        val settings = SettingsStore(context)
        LocaleManager.context = context
        LocaleManager.settings = settings
        LocaleManager.fallbackLocale = LocaleManager.localeFor("en")
        LocaleManager.applyLanguage("en", false)
        ScreenHostActivity.makers[ProViewModel::class] = { ProViewModel(coupons, appSettings, sync) }

        // Signed out: the offer and a hint to sign in; no check can be started.
        var screen = Screen { ProComposables.ProScreen({}) }
        assertTrue(screen.strings().toString(), screen.strings().containsAll(listOf("Pro version", "Full statistics", "Pro on the website", "Sign in to check your Pro status")))

        // Signed in, with a coupon on the server: Pro stays off until the check confirms it, which
        // then shows its end date and payment code.
        storage.write("token_auth", "runner-7")
        server.setCoupon("runner-7", "SPRING", "2999-12-31")
        screen = Screen { ProComposables.ProScreen({}) }
        assertFalse(coupons.isProActive())
        check(screen)
        assertTrue(coupons.isProActive())
        val texts = screen.strings()
        assertTrue(texts.toString(), texts.containsAll(listOf("Valid until 2999-12-31", "Payment code: SPRING")))
    }
}
