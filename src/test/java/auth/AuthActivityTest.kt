// The sign-in screen as the app opens it (AuthManager.createAuthIntent) against the stand-in auth server;
// sign-in is configured by the app's own start (RunApp's AuthController).
package auth

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import android.view.View
import app.auth.PreferenceStorage
import net.quavilin.auth.AuthActivity
import net.quavilin.run.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import net.quavilin.run.RunApp
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.AuthServer

/**
 * Each test runs against a fresh AuthServer started before it and stopped after it. The sign-in
 * state read through AuthManager is checked alongside the screen's layouts and the server's own
 * record of accounts and requests.
 */
@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: AuthServer

    @Before
    fun setUp() {
        server = AuthServer.start()
        // Set before configure() so the set-up below sees this test's address; it is cleared in
        // tearDown so a later test cannot pick up a stopped server.
        System.setProperty("auth.baseUrl", server.baseUrl())
        // The app's own sign-in set-up again (as on a theme change), now with this server's address.
        (app as RunApp).authConfigurator.configure()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("auth.baseUrl")
    }

    /**
     * Each call builds a new activity; setup() takes it to the resumed state so its views are laid
     * out and can be clicked.
     */
    private fun open(): AuthActivity =
        Robolectric.buildActivity(AuthActivity::class.java, AuthManager.createAuthIntent(app)).setup().get()

    /**
     * Fills both fields, taps the email button and pumps the main looper every 10 ms, for at most
     * 10 s, until the progress bar is not visible. If the bar is already hidden after the first
     * idle, the loop ends at once, so an input refused on the screen returns without waiting.
     */
    private fun signIn(activity: AuthActivity, email: String, password: String) {
        activity.emailEditText.setText(email)
        activity.passwordEditText.setText(password)
        val before = server.requestCount()
        activity.emailLoginButton.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Wait for the reply to reach the screen (loading ends) or for a refusal before any call.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.progressBar.visibility != View.VISIBLE) break
            Thread.sleep(10)
        }
        if (server.requestCount() == before) return
    }

    /**
     * A full email round: the token stored by sign-in must belong to an account the server knows.
     * Logging out must clear the local token to an empty string and make the server forget that
     * token.
     */
    @Test
    fun emailSignInStoresTheSessionAndLogOutEndsIt() {
        val activity = open()
        assertEquals(View.VISIBLE, activity.loginLayout.visibility)
        assertFalse(AuthManager.isLoggedIn())

        signIn(activity, "runner@example.com", "secret1")
        assertTrue(AuthManager.isLoggedIn())
        val token = AuthManager.getToken()
        assertNotNull(server.accountForToken(token))
        assertEquals(View.VISIBLE, activity.profileLayout.visibility)
        assertEquals(View.GONE, activity.loginLayout.visibility)
        assertEquals("runner@example.com", activity.userEmailView.text.toString())

        // My web profile opens with the token; its copied link is the bare address.
        val profileUrl = server.baseUrl() + "/profile/" + server.accountForToken(token)!!.id
        activity.profileButton.performClick()
        // The opened page carries the token as a query parameter. For account id 7 and token abc
        // it is base/profile/7?token=abc, while the clipboard below must hold base/profile/7
        // alone.
        assertEquals("$profileUrl?token=$token", shadowOf(activity).nextStartedActivity.dataString)
        activity.copyLinkButton.performClick()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(profileUrl, clipboard.primaryClip!!.getItemAt(0).text.toString())

        val prefs = PreferenceStorage(app).prefs
        // Two account-scoped preferences are set before logging out so the wipe that follows has
        // something to remove.
        prefs.edit().putBoolean("tour", true).putString("ach_seen_ids", "1").apply()
        activity.logoutButton.performClick()
        // Logout asks for confirmation first; only the positive button ends the session.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AuthManager.isLoggedIn())
        assertEquals("", AuthManager.getToken())
        assertEquals(View.VISIBLE, activity.loginLayout.visibility)
        // The server-side removal can land after the local state has changed, so the test polls.
        // The same 10 s deadline is shared with the preference wait below.
        val end = System.currentTimeMillis() + 10_000
        while (server.accountForToken(token) != null && System.currentTimeMillis() < end) Thread.sleep(10)
        assertNull(server.accountForToken(token))
        // The app's sign-out wipe (RunApp's accountWipe): the account's prefs go, and the tour shows again.
        while (prefs.contains("tour") && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse(prefs.contains("tour") || prefs.contains("ach_seen_ids"))
    }

    /**
     * Signs in once so the account exists on the server, then empties the stored token to sign out
     * locally before trying a different password for the same email.
     */
    @Test
    fun wrongPasswordIsRefused() {
        val activity = open()
        signIn(activity, "runner@example.com", "secret1")
        PreferenceStorage(app).write("token_auth", "")
        signIn(activity, "runner@example.com", "secret2")
        assertFalse(AuthManager.isLoggedIn())
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())

        // With the server unreachable the screen tells of a network error.
        server.stop()
        // The server is stopped, so the same valid credentials now fail, and the toast must be the
        // network error rather than the wrong-password text.
        signIn(activity, "runner@example.com", "secret1")
        assertFalse(AuthManager.isLoggedIn())
        assertEquals(app.getString(R.string.sit30_auth_login_error_network), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Both refusals come from the screen itself: each sets an error on the matching input layout,
     * and the server's request count stays 0 for the whole test.
     */
    @Test
    fun malformedAddressIsRefusedBeforeAnyCall() {
        val activity = open()
        activity.forgotPasswordView.performClick()
        // The forgot-password link starts an activity on a path under the same base URL that setUp
        // configured.
        assertEquals(server.baseUrl() + "/forgot-password", shadowOf(activity).nextStartedActivity.dataString)
        signIn(activity, "not-an-address", "secret1")
        assertEquals(app.getString(R.string.sit30_auth_login_error_invalid_email), activity.emailInputLayout.error.toString())
        // A valid address with a 5-character password is refused for its length.
        signIn(activity, "runner@example.com", "12345")
        assertEquals(app.getString(R.string.sit30_auth_login_error_short_password), activity.passwordInputLayout.error.toString())
        assertEquals(0, server.requestCount())
        assertFalse(AuthManager.isLoggedIn())
    }

    /**
     * Each provider flow is cut short with a cancel or a failure. None of them may reach the
     * server or leave the user signed in.
     */
    @Test
    fun providerSignInsEndCancelled() {
        val activity = open()
        assertEquals(View.VISIBLE, activity.googleButton.visibility)
        activity.googleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val google = shadowOf(activity).nextStartedActivityForResult
        // Google's sign-in is expected under request code 1001. Its cancelled result must end
        // loading with no toast at all.
        assertEquals(1001, google.requestCode)
        shadowOf(activity).receiveResult(google.intent, android.app.Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.progressBar.visibility)
        assertNull(ShadowToast.getTextOfLatestToast())

        activity.appleButton.performClick()
        // The intent the Apple button started is run as Firebase's GenericIdpActivity with nothing
        // else supplied, which must end in the auth-failed toast.
        Robolectric.buildActivity(com.google.firebase.auth.internal.GenericIdpActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.sit30_auth_login_error_auth_failed), ShadowToast.getTextOfLatestToast())

        // Toasts are reset so the next auth-failed check cannot be met by the toast the Apple flow
        // left behind.
        ShadowToast.reset()
        assertEquals(View.VISIBLE, activity.huaweiButton.visibility)
        // The Huawei button first shows a dialog; its positive button starts the sign-in under
        // request code 1002.
        activity.huaweiButton.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val huawei = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1002, huawei.requestCode)
        // Unlike Google's cancel, this one passes an empty Intent and is expected to show the
        // auth-failed toast.
        shadowOf(activity).receiveResult(huawei.intent, android.app.Activity.RESULT_CANCELED, android.content.Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.progressBar.visibility)
        assertEquals(app.getString(R.string.sit30_auth_login_error_auth_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(AuthManager.isLoggedIn())
        assertEquals(0, server.requestCount())
    }

    /**
     * Polls AuthManager.isLoggedIn with the main looper pumped every 10 ms and gives up after 10 s
     * without failing, leaving the failure to the assertions that follow.
     */
    private fun waitForSignIn() {
        val end = System.currentTimeMillis() + 10_000
        while (!AuthManager.isLoggedIn() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun providerAccountsSignInOnTheServer() {
        val activity = open()
        // Only a test's own call puts an account into the Google and HMS stand-ins' answers.
        activity.googleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val google = shadowOf(activity).nextStartedActivityForResult
        // An id token and an email are supplied as the provider's answer; the server must then
        // hold an account for the token the app stores.
        shadowOf(activity).receiveResult(google.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("idToken", "google-token").putExtra("email", "runner@example.com"))
        waitForSignIn()
        assertNotNull(server.accountForToken(AuthManager.getToken()))
        assertEquals(View.VISIBLE, activity.profileLayout.visibility)

        // Clearing the stored token signs out locally, so the Huawei sign-in below starts again
        // and waitForSignIn waits for a new session.
        PreferenceStorage(app).write("token_auth", "")
        activity.huaweiButton.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val huawei = shadowOf(activity).nextStartedActivityForResult
        val answer = android.content.Intent().putExtra("idToken", "hms-token").putExtra("openId", "open-1")
            .putExtra("email", "runner@example.com").putExtra("displayName", "Runner")
        shadowOf(activity).receiveResult(huawei.intent, android.app.Activity.RESULT_OK, answer)
        waitForSignIn()
        // The profile must show the login the server holds for the account that the new token
        // belongs to.
        val account = server.accountForToken(AuthManager.getToken())!!
        assertEquals(account.login, activity.userEmailView.text.toString())
    }
}
