package app.permission.ui

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.permission.PermissionCenter
import localization.LocaleManager
import localization.Localization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SettingsStore
import kotlin.reflect.KClass

/** An activity whose view models come from its default factory, as Hilt's does in the app. */
class ScreenHostActivity : d.l() {
    override fun f(): androidx.lifecycle.a1 = object : androidx.lifecycle.a1 {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
            PermissionViewModel(PermissionCenter(this@ScreenHostActivity)) as T
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionScreensTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    private fun texts(view: View, out: MutableList<TextView> = ArrayList()): List<TextView> {
        if (view is TextView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun tap(root: View, text: String) {
        var target: View = texts(root).first { it.text.toString() == text }
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(content: () -> Unit): Pair<ScreenHostActivity, View> {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val view = v2.g1_2(activity)
        view.setContent(o1.d_2(wg.e_2 { _, _ -> content(); ig.b0_2.a }, 1, true))
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to view
    }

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
        val (_, view) = show { PermissionScreens.BackTopBar { backs++ } }
        val names = texts(view).map { it.text.toString() }
        assertTrue(names.toString(), names.containsAll(listOf("Choose language", "System language", "English", "Deutsch", "ქართული")))

        tap(view, "Deutsch")
        assertEquals("de", Localization.getCurrentBundle().code)
        assertEquals("de", settings.languageFlow.value)
        assertEquals(1, backs)
        // The screen follows the new language: the bar's title is now German and the row is checked.
        assertTrue(texts(view).none { it.text.toString() == "Choose language" })

        tap(view, Localization.getString("language_system"))
        assertEquals("", settings.languageFlow.value)
        assertEquals("en", Localization.getCurrentBundle().code)
    }

    @Test
    fun permissionRowStartsTheRequestAndShowsTheResult() {
        startLocalization()
        val (activity, view) = show { PermissionScreens.PermissionScreen({}) }
        val center = (ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory)
            [PermissionViewModel::class]).permissionCenter
        val asked = ArrayList<Any?>()
        center.onRequest = { asked.add(it) }
        assertTrue(texts(view).map { it.text.toString() }.containsAll(listOf("Permissions", "Location", "Notifications")))

        tap(view, "Location")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, (asked.single() as Array<*>)[0])

        // The system grants it; the launcher's result refreshes the centre and the row turns on.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        center.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        val row = texts(view).first { it.text.toString() == "Location" }.parent as ViewGroup
        assertTrue(texts(row).any { it.text.toString() == "On" })
    }
}
