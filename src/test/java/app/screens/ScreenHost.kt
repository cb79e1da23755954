package app.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import net.quavilin.run.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

/** The host activity; its screens' view models (hiltViewModel) come from its default factory, as MainActivity's do. */
class ScreenHostActivity : d.l() {
    companion object {
        val makers = HashMap<KClass<*>, () -> ViewModel>()
    }

    override fun f(): androidx.lifecycle.a1 = object : androidx.lifecycle.a1 {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = makers.getValue(modelClass)() as T
    }
}

/** Taps and reads of an activity's window. */
open class Window<A : Activity>(val activity: A) {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The window's views, depth first. */
    fun views(root: View = activity.window.decorView, out: MutableList<View> = ArrayList()): List<View> {
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out)
        return out
    }

    fun texts(root: View = activity.window.decorView, out: MutableList<TextView> = ArrayList()): List<TextView> {
        if (root is TextView && root.isShown) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) texts(root.getChildAt(i), out)
        return out
    }

    fun strings(root: View = activity.window.decorView) = texts(root).map { it.text.toString() }

    /** A tap reaches the nearest clickable view, as a touch does. */
    fun tap(text: String) {
        var target: View = texts().first { it.text.toString() == text }
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        idle()
    }

    /** Idles until [check] holds on the shown texts (other threads answer meanwhile); gives the last texts. */
    fun until(check: (List<String>) -> Boolean): List<String> {
        repeat(500) { idle(); strings().let { if (check(it)) return it }; Thread.sleep(20) }
        return strings()
    }
}

/** The app from its start: MainActivity (past the first-run tour unless [tour]), launched with [intent]. */
class App(tour: Boolean = false, intent: Intent? = null) : Window<MainActivity>(
    Robolectric.buildActivity(MainActivity::class.java, intent ?: Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get(),
) {
    init {
        if (!tour) activity.store.tourShown.j(true)
        idle()
    }
}

/** A screen composed into the stand-in ComposeView of a host activity. */
class Screen(content: () -> Unit) : Window<ScreenHostActivity>(Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()) {
    val view = v2.g1_2(activity)

    init {
        view.setContent(o1.d_2(wg.e_2 { _, _ -> content(); Unit }, 1, true))
        activity.setContentView(view)
        idle()
    }
}
