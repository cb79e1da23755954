/*
 * Robolectric tests that let the manifest's application start as it would on a device, since no
 * application class is overridden here. The tests check that RunApp finished its start and that
 * MainActivity, past its tour, resumes with the program and profile tabs shown. They also check
 * that the open_pro extra raises openProRequest both when the activity is created and when a later
 * intent arrives.
 */
package net.quavilin.run

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import localization.Localization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start from the manifest: RunApp through its own DI graph, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Walks the window's views depth-first and collects the text of each TextView that is actually
     * shown, so hidden labels do not count.
     */
    private fun texts(activity: MainActivity): List<String> {
        val out = ArrayList<String>()
        fun walk(view: View) {
            if (view is TextView && view.isShown) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** MainActivity past the first-run tour (as the tour leaves it when it ends), its window idle. */
    private fun started(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.store.tourShown.j(true)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun startsFromTheManifestAndShowsTheTabs() {
        val app = RuntimeEnvironment.getApplication() as RunApp
        // RunApp's start has already run by the time the test gets the application.
        assertTrue(app.initialized)
        val activity = started()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        val shown = texts(activity)
        // The whole list of shown texts is the failure message, so a missing tab label can be
        // compared with what was on screen.
        assertTrue(shown.toString(), shown.contains(Localization.getString("tab_program")))
        assertTrue(shown.toString(), shown.contains(Localization.getString("tab_profile")))
    }

    @Test
    fun theOpenProExtraRaisesTheRequest() {
        val plain = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Without the extra, the request stays false after a full setup.
        assertEquals(false, plain.openProRequest.value)

        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("open_pro", true)
        // Only create() runs, so the request must already be raised while the activity is being
        // created.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        assertEquals(true, controller.get().openProRequest.value)

        // Once the tabs have opened the pro screen, a later intent with the extra raises it again.
        controller.get().openProRequest.value = false
        controller.newIntent(Intent(intent))
        assertEquals(true, controller.get().openProRequest.value)
    }
}
