package app.ui4

import android.content.Intent
import app.screens.App
import app.screens.GraphTest
import net.quavilin.run.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Pro screen, opened by the open_pro extra: the site's offer, and the coupon only as the fitness server confirms it. */
@RunWith(RobolectricTestRunner::class)
class ProScreenTest : GraphTest() {
    private fun openPro() = App(intent = Intent(context, MainActivity::class.java).putExtra("open_pro", true))

    @Test
    fun offerShownUntilTheServerConfirmsACoupon() {
        // Signed out: the offer and a hint to sign in; no check can be started.
        var screen = openPro()
        assertTrue(screen.strings().toString(), screen.strings().containsAll(listOf("Pro version", "Full statistics", "Pro on the website", "Sign in to check your Pro status")))

        // Signed in, with a coupon on the server: Pro stays off until the check confirms it, which
        // then shows its end date and payment code.
        storage.write("token_auth", "runner-7")
        server.setCoupon("runner-7", "SPRING", "2999-12-31")
        screen = openPro()
        assertFalse(coupons.isProActive())
        assertEquals(1, screen.strings().count { it == "Full statistics" })
        screen.tap("Check status")
        val texts = screen.until { it.contains("Payment code: SPRING") }
        assertTrue(coupons.isProActive())
        assertTrue(texts.toString(), texts.containsAll(listOf("Valid until 2999-12-31", "Payment code: SPRING")))
        // Pro unlocked: its dialog lists the features over the screen's own list.
        assertEquals(texts.toString(), 2, texts.count { it == "Full statistics" })
    }
}
