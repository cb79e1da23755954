package net.quavilin.chat.ui

import android.content.Intent
import android.os.Looper
import app.auth.PreferenceStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import net.quavilin.run.RunApp
import standin.ChatServer

/** A topic opens with its messages, and a typed text is sent. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private lateinit var server: ChatServer
    private val token = "token-of-ann"

    @Before
    fun setUp() {
        server = ChatServer.start()
        System.setProperty("chat.baseUrl", server.baseUrl())
        // RunApp configured the chat before the server's address was set: the configurator runs again.
        val app = RuntimeEnvironment.getApplication() as RunApp
        app.chatConfigurator.configure()
        PreferenceStorage(app).write("token_auth", token)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("chat.baseUrl")
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aTopicOpensWithItsMessagesAndSendsAText() {
        val topic = server.addTopic("token-of-bob", "Morning runs", "", false)
        server.addMessage("token-of-bob", topic.id, "5 km at six?")
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("id_post", topic.id).putExtra("title", topic.title).putExtra("post_msg", "")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        idleUntil { activity.chats != null && activity.chats.isNotEmpty() }
        assertEquals(listOf("5 km at six?"), activity.chats.map { it.msg })

        activity.messageEdit.setText("I'm in")
        activity.enterChatButton.performClick()
        idleUntil { server.messagesOf(topic.id).size == 2 }
        assertEquals("I'm in", server.messagesOf(topic.id).last().text)
        idleUntil { activity.chats.any { it.msg == "I'm in" } }
        assertTrue(activity.chats.any { it.msg == "I'm in" })
    }
}
