package net.quavilin.run

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import servers.FitnessServer
import standin.AuthServer
import standin.ChatServer
import java.io.File
import java.time.Duration

/**
 * The app on a phone of 360 x 740 dp, walked by touch from its first screen through sign-in, the tabs, a list, the
 * settings' choices and the chat with its dialogs. Each control touched and each text or control shown is more than
 * 0 px, inside its window (or its scrolling list) and has room for its word; each touch, put down on the middle of
 * its control, has to reach it (the next screen shows). Each screen's views are printed with their size and place
 * and drawn to target/walk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkTest {
    companion object {
        private lateinit var auth: AuthServer
        private lateinit var fitness: FitnessServer
        private lateinit var chat: ChatServer

        // Before Robolectric creates the application, so the app reads the stand-ins' addresses.
        @BeforeClass
        @JvmStatic
        fun startServers() {
            auth = AuthServer.start().also { System.setProperty("auth.baseUrl", it.baseUrl()) }
            val account = java.util.function.Function<String, String> { token -> auth.accountForToken(token)?.login ?: token }
            fitness = FitnessServer.startForApp(account)
            // An admin's message row shows all its action buttons.
            chat = ChatServer.start(account).also { System.setProperty("chat.baseUrl", it.baseUrl()) }
            chat.user("runner@example.com").admin = true
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            auth.stop()
            fitness.close()
            chat.stop()
            listOf("auth.baseUrl", "fitness.url", "chat.baseUrl").forEach { System.clearProperty(it) }
        }
    }

    private lateinit var front: ActivityController<out Activity>
    private val below = ArrayList<ActivityController<out Activity>>()
    private var screen = 0

    @Test
    fun eachWayInIsOnThePhoneScreenAndTakesItsTouch() {
        front = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(300)
        look("start")
        touch("Continue", "Sign in")
        touch("Sign in", "Forgot password?")
        type(R.id.sit30_auth_etEmail, "runner@example.com")
        type(R.id.sit30_auth_etPassword, "secret1")
        touch("Sign in", "Log out", wait = 1500)
        touch(upButton(), "Continue")
        touch("Continue", "Let's get started")
        touch("Date of birth", "December")
        touch("Cancel", "Let's get started")
        touch("Continue", "Programme")
        touch("Level 1", "Whole workout")
        touch("Sections · 12", "Fast run")
        touch("ArrowBack", "Level 2")
        touch("Statistics", "Achievements")
        touch("Profile", "Units")
        touch("Units", "Miles and feet")
        touch("Miles and feet", "Voice prompts")
        touch("Chat", "Morning runs", wait = 1500)
        touch("Morning runs", "ОК", wait = 1500)
        touch("ОК", "Hide answers")
        type(R.id.chat_edit_text1, "See you at the park")
        touch(id(R.id.enter_chat1), "Views", wait = 1500)
        touch("See you at the park", "Block user")
        touch("Copy", "Hide answers")
    }

    /** The toolbar's up button (the sign-in screen's way back). */
    private fun upButton(): View = views(window()).first { it is android.widget.ImageButton && it.isShown }

    /** A touch on the field, then its text typed. */
    private fun type(field: Int, text: String) {
        val view = id(field) as EditText
        touch(view)
        view.setText(text)
    }

    private fun id(id: Int): View = window().findViewById(id) ?: error("no view ${front.get().resources.getResourceEntryName(id)}")

    /** The window that takes the touches: a shown dialog's, else the front activity's. */
    private fun window(): View = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: front.get().window.decorView

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The control that a finger hits for [text] (a text, else an icon's name): the last drawn one shown. */
    private fun find(text: String): View = views(window()).filter { it.isShown }.let { shown ->
        shown.lastOrNull { it is TextView && it.text.toString() == text } ?: shown.lastOrNull { it.contentDescription?.toString() == text }
    } ?: throw AssertionError("no \"$text\" on screen $screen")

    private fun touch(text: String, then: String, wait: Long = 300) = touch(find(text), then, wait)

    /** A finger put down and lifted on the middle of [view]; [then] must show afterwards. */
    private fun touch(view: View, then: String? = null, wait: Long = 300) {
        val name = (view as? TextView)?.text ?: view.contentDescription ?: view.javaClass.simpleName
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle(wait)
        // The app's own activities come to the front, and a finished one gives the front back.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component != null }?.let { intent ->
            @Suppress("UNCHECKED_CAST")
            val started = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            below.add(front.also { it.pause().stop() })
            front = started.setup()
            settle(wait)
        }
        if (front.get().isFinishing && below.isNotEmpty()) {
            front.pause().stop().destroy()
            front = below.removeAt(below.size - 1).also { it.restart().resume() }
            settle(wait)
        }
        if (then != null) {
            val shown = views(window()).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }
            assertTrue("a touch on \"$name\" did not lead to \"$then\": $shown", then in shown)
        }
        look("after $name")
    }

    /** Prints the shown views' sizes and places, draws the screen, and checks each text and control on it. */
    private fun look(name: String) {
        val root = window()
        val bounds = Rect(0, 0, root.width, root.height)
        println("== screen $screen: $name (${front.get().javaClass.simpleName})")
        for (view in views(root).filter { it.isShown && (it.isClickable || (it is TextView && it.text.isNotBlank())) }) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val label = (view as? TextView)?.text?.toString() ?: view.contentDescription?.toString() ?: ""
            println("   ${view.javaClass.simpleName} '$label' ${at[0]},${at[1]} ${view.width}x${view.height}")
            assertTrue("\"$label\" is 0 px on screen $screen", view.width > 0 && view.height > 0)
            val place = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
            assertTrue("\"$label\" is off the screen ($place) on screen $screen", scrolls(view) || bounds.contains(place))
            val word = label.trim()
            assertTrue("\"$label\" has no room for its word on screen $screen",
                view !is TextView || word.any { it.isWhitespace() } || (view.layout?.lineCount ?: 1) <= 1)
        }
        val out = File("target/walk").apply { mkdirs() }
        val decor = front.get().window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        if (root !== decor) {
            canvas.translate((bitmap.width - root.width) / 2f, (bitmap.height - root.height) / 2f)
            root.draw(canvas)
        }
        File(out, "%02d.png".format(screen++)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A view in a list that scrolls may lie past the window's edge. */
    private fun scrolls(view: View): Boolean {
        var parent = view.parent as? View
        while (parent != null) {
            if (parent is ScrollView || parent is HorizontalScrollView || parent is AbsListView) return true
            parent = parent.parent as? View
        }
        return false
    }

    /** Lets the servers answer and the main looper run for [millis]. */
    private fun settle(millis: Long) {
        var left = millis
        while (left > 0) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
