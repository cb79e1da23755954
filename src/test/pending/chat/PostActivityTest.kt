package net.quavilin.chat.ui

import android.app.Application
import android.os.Looper
import app.auth.PreferenceStorage
import app.chat.util.ChatUtils
import chat.ChatConfigurator
import net.quavilin.chat.model.PostsDatum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SettingsStore
import standin.ChatServer

/**
 * Pending (not compiled yet, not yet run): the chat tab's topics screen lists the stand-in server's topics.
 * Waits until PostActivity builds: MainActivity (issue 5), AuthManager (issue 7) and the chat callbacks still
 * held in DispatchHolder, MultiTargetHandler and CallbackAdapter (README, chat; ValueHolder's moved out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostActivityTest {
    private lateinit var server: ChatServer
    private val token = "token-of-ann"

    @Before
    fun setUp() {
        server = ChatServer.start()
        System.setProperty("chat.baseUrl", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        ChatConfigurator(app, SettingsStore(app)).configure()
        PreferenceStorage(app).write("token_auth", token)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("chat.baseUrl")
        ChatUtils.appContext = null
    }

    @Test
    fun theTopicsScreenListsTheServersTopics() {
        server.addTopic("token-of-bob", "Morning runs", "Who runs before work?", false)
        server.addTopic(token, "Shoes", "", false)
        val activity = Robolectric.buildActivity(PostActivity::class.java).setup().get()
        val until = System.currentTimeMillis() + 5000
        while (!activity.postsLoaded && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(setOf("Morning runs", "Shoes"), activity.chatList.map { (it as PostsDatum).title }.toSet())
        assertEquals(2, activity.chatListView.adapter!!.itemCount)
    }
}
