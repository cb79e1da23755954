/*
 * A Robolectric test of the chat settings screen on a plain Application. The chat is configured
 * with an address on port 9 of the local host, where no server is started. The test only needs
 * that address as the prefix of the terms link, so nothing is contacted. tearDown clears the
 * property and ChatUtils.appContext, so the next test configures the chat again.
 */
package net.quavilin.chat.ui

import android.app.Application
import android.content.Intent
import android.preference.CheckBoxPreference
import app.chat.util.ChatUtils
import chat.ChatConfigurator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SettingsStore

/** The chat settings screen: its two switches and the terms link on the chat server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefChatActivityTest {
    @Before
    fun setUp() {
        System.setProperty("chat.baseUrl", "http://127.0.0.1:9")
        val app = RuntimeEnvironment.getApplication()
        ChatConfigurator(app, SettingsStore(app)).configure()
    }

    @After
    fun tearDown() {
        System.clearProperty("chat.baseUrl")
        // The chat set-up is per process; the next test starts with a new application.
        ChatUtils.appContext = null
    }

    @Suppress("DEPRECATION")
    @Test
    fun theSwitchesShowAndTheTermsOpenOnTheChatServer() {
        val activity = Robolectric.buildActivity(PrefChatActivity::class.java).setup().get()
        assertNotNull(activity.findPreference("chat_preview_image_save") as CheckBoxPreference)
        // On a fresh app the notify switch is expected to start checked.
        assertTrue((activity.findPreference("chat_me_notify") as CheckBoxPreference).isChecked)

        val terms = activity.findPreference("chat_terms_of_use")
        // Calls the terms preference's click listener directly instead of clicking a list row.
        terms.onPreferenceClickListener.onPreferenceClick(terms)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        val url = opened.data.toString()
        // The URL is the failure message, so a mismatch shows it. Only its start on the configured
        // address and its page name are checked, not the path segment in between.
        assertTrue(url, url.startsWith("http://127.0.0.1:9/privacy/") && url.endsWith("/tnc.php"))
    }
}
