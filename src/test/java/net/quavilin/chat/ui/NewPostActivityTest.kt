package net.quavilin.chat.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import app.auth.PreferenceStorage
import app.chat.util.ChatUtils
import app.net.interceptors.ChatApiProvider
import chat.ChatConfigurator
import net.quavilin.chat.model.PostsDatum
import net.quavilin.run.R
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
import org.robolectric.annotation.Config
import settings.SettingsStore
import standin.ChatServer

/** Creating and editing a topic on the new-topic screen, against the stand-in chat server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewPostActivityTest {
    private lateinit var server: ChatServer
    private lateinit var app: Application
    private val token = "token-of-ann"

    @Before
    fun setUp() {
        server = ChatServer.start()
        System.setProperty("chat.baseUrl", server.baseUrl())
        app = RuntimeEnvironment.getApplication()
        // This runs after the property is set, so the chat is built against this test's server
        // address rather than a default one.
        ChatConfigurator(app, SettingsStore(app)).configure()
        PreferenceStorage(app).write("token_auth", token)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("chat.baseUrl")
        // The chat set-up is per process; the next test starts with a new application.
        ChatUtils.appContext = null
    }

    /**
     * Reads the first page of topics through the API that the configurator set up, sending the
     * same token that setUp stored. The two !! make the test fail with an exception if the chat
     * was never configured or the answer has no body.
     */
    private fun topics(): List<PostsDatum> = ChatApiProvider.api!!.getPostsList(ChatUtils.getInstanceId(app), token,
        "", "", "{}", "UTC", "robo", "robo", "35", 1).execute().body()!!.data

    private fun save(activity: NewPostActivity) {
        activity.findViewById<Button>(R.id.bSave).performClick()
        // The request runs off the main thread. So every 20 ms the loop sleeps in real time, then
        // idles the main looper so the answer's callbacks run. It stops once the screen finishes,
        // or after 5 s, in which case the callers' assertions fail.
        val until = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aNewTopicIsSavedAndTheTopicsScreenIsTold() {
        val activity = Robolectric.buildActivity(NewPostActivity::class.java).setup().get()
        activity.titleEdit.setText("Trail runs")
        activity.msgEdit.setText("Where do you run off-road?")
        save(activity)

        // Finishing is the only sign of a completed save that save() waits for, so a timeout shows
        // up here first.
        assertTrue(activity.isFinishing)
        assertEquals(listOf("Trail runs"), topics().map { it.title })
        // Robolectric keeps the broadcasts sent through the application on its shadow, so this
        // checks that one with the new-post action went out.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.sit.sit30.newpost" })
    }

    @Test
    fun anEditedTopicKeepsItsIdAndGetsTheNewTitle() {
        val topic = server.addTopic(token, "Races", "Upcoming races", false)
        // These extras open the screen on the topic added above: its id, title and text. The
        // assertion below checks that the title field is filled from them.
        val intent = Intent(app, NewPostActivity::class.java).putExtra("tip", 2).putExtra("id_post", topic.id)
            .putExtra("title", topic.title).putExtra("msg", topic.text).putExtra("is_pro", 0)
        val activity = Robolectric.buildActivity(NewPostActivity::class.java, intent).setup().get()
        assertEquals("Races", activity.titleEdit.text.toString())
        activity.titleEdit.setText("Races 2027")
        save(activity)

        // A single pair with the unchanged id shows that the edit replaced the title in place
        // rather than adding a second topic.
        assertEquals(listOf(topic.id to "Races 2027"), topics().map { it.id to it.title })
    }
}
