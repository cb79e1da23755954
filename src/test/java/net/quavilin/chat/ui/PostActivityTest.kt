package net.quavilin.chat.ui

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import localization.Localization
import android.widget.CheckBox
import android.widget.EditText
import net.quavilin.run.R
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import app.coupon.ProCouponManager
import net.quavilin.run.MainActivity
import org.junit.Assert.assertTrue
import settings.AppSettings
import chat.ui.PostsAdapter
import net.quavilin.chat.model.PostsDatum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ChatServer

/** The chat tab's topics screen lists the stand-in server's topics. */
@RunWith(RobolectricTestRunner::class)
class PostActivityTest : ChatServerTest() {
    /**
     * Polls every 20 ms, sleeping so the server's answer can arrive and idling the main looper so
     * it is applied, until postsLoaded is set or 10 s pass. On a timeout it returns the activity
     * anyway and the caller's assertions fail.
     */
    private fun loaded(): PostActivity {
        val activity = Robolectric.buildActivity(PostActivity::class.java).setup().get()
        val until = System.currentTimeMillis() + 10000
        while (!activity.postsLoaded && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun theChatTabOpensTheTopicsScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tour is marked as shown so the tabs are on screen, and the looper is idled so that
        // change is applied before searching.
        main.store.tourShown.j(true)
        shadowOf(Looper.getMainLooper()).idle()
        // Depth-first search that returns the first TextView whose text equals the localized chat
        // tab label, or null if none does.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == Localization.getString("tab_chat")) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var tab = find(main.window.decorView)
        // The label itself may not take clicks, so this climbs to its nearest clickable ancestor.
        // If none is found, the !! below fails the test.
        while (tab != null && !tab.isClickable) tab = tab.parent as? View
        tab!!.performClick()
        assertEquals(PostActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTopicsScreenListsTheServersTopics() {
        // One topic by another user and one by Ann: both must be listed. The list is compared as a
        // set because this test does not fix their order.
        server.addTopic("token-of-bob", "Morning runs", "Who runs before work?", false)
        server.addTopic(token, "Shoes", "", false)
        val activity = loaded()
        assertEquals(setOf("Morning runs", "Shoes"), activity.chatList.map { (it as PostsDatum).title }.toSet())
        assertEquals(2, activity.chatListView.getAdapter<PostsAdapter>()!!.itemCount)
    }

    @Test
    fun aProTopicOpensOnlyWithProAndOtherwiseOffersPro() {
        server.addTopic("token-of-bob", "Race plans", "", true)
        val activity = loaded()
        val row = (activity.chatListView.getChildAt(0) as ViewGroup).getChildAt(0)
        // Robolectric records the activities started from the app. Each nextStartedActivity call
        // removes and returns the oldest one, so the two clicks are read in turn.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        row.performClick()
        // Without pro, the click does not open the topic; it sends the user to MainActivity with
        // open_pro set.
        val offer = started.nextStartedActivity
        assertEquals(MainActivity::class.java.name, offer.component!!.className)
        assertTrue(offer.getBooleanExtra("open_pro", false))

        // With the coupon set in the app's settings, the same row now counts as pro and opens
        // ChatActivity with the topic's title.
        ProCouponManager(AppSettings(activity)).setCoupon(true)
        row.performClick()
        val topic = started.nextStartedActivity
        assertEquals(ChatActivity::class.java.name, topic.component!!.className)
        assertEquals("Race plans", topic.getStringExtra("title"))
    }

    @Test
    fun theOwnChatProfileIsEditedOnTheServer() {
        val activity = loaded()
        shadowOf(activity).clickMenuItem(R.id.action_name)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.eTname).setText("Ann")
        dialog.findViewById<EditText>(R.id.eTcity).setText("Tartu")
        dialog.findViewById<CheckBox>(R.id.cBves).isChecked = true
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // me is the server's record of Ann. The dialog's save reaches the server asynchronously,
        // so the loop pumps the looper until the name changes or 10 s pass.
        val me = server.user(token)
        val until = System.currentTimeMillis() + 10000
        while (me.name != "Ann" && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The checked box is expected to arrive as showWeight, next to the typed name and city.
        assertEquals(listOf("Ann", "Tartu", true), listOf(me.name, me.city, me.showWeight))
    }
}
