/*
 * Exercises the chat's Retrofit ChatApi over HTTP against a ChatServer started for each test.
 * setUp runs in a fixed order: the server's base URL goes into the chat.baseUrl property, and the
 * app context, ChatConfig and auth token are set before ChatApiProvider.api is read; tearDown
 * stops the server and clears the property. Calls made with token act as the signed-in user, while
 * the server helpers and token-of-bob calls act as a second user, so ownership and new-message
 * counts are checked from both sides. Every call runs synchronously through execute.
 */
package app.net.interceptors

import android.app.Application
import app.auth.PreferenceStorage
import app.chat.util.ChatConfig
import app.chat.util.ChatConfigBuilder
import app.chat.util.ChatUtils
import net.quavilin.chat.api.ChatApi
import net.quavilin.chat.model.ObjPosts
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.ChatServer
import storage.ChatStorage

/** The chat's Retrofit interface, as ChatApiProvider builds it from ChatConfig, against the stand-in chat server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatApiTest {
    private lateinit var server: ChatServer
    private lateinit var api: ChatApi
    private lateinit var install: String
    /**
     * Stored as token_auth in setUp; the first test reads it back through ChatUtils.loadAuthToken.
     */
    private val token = "token-of-ann"

    @Before
    fun setUp() {
        server = ChatServer.start()
        System.setProperty("chat.baseUrl", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        ChatUtils.appContext = app
        ChatConfig.instance = ChatConfig(ChatConfigBuilder(ChatStorage(app), null))
        PreferenceStorage(app).write("token_auth", token)
        // install comes from the configured context and is passed as the first argument of every
        // call.
        install = ChatUtils.getInstanceId(app)
        api = ChatApiProvider.api!!
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so a later test never reads a stopped server's address.
        System.clearProperty("chat.baseUrl")
    }

    /**
     * Page 1 of the topic list with fixed query arguments; body()!! fails the test when there is
     * no body, as Retrofit gives for a non-2xx status.
     */
    private fun topics(token: String): ObjPosts =
        api.getPostsList(install, token, "", "", "{}", "UTC", "robo", "robo", "35", 1).execute().body()!!

    @Test
    fun theSignedInUserSeesTheTopicsAndTheirNewMessages() {
        val topic = server.addTopic("token-of-bob", "Morning runs", "Who runs before work?", false)
        server.addMessage("token-of-bob", topic.id, "I do, at six")
        val posts = topics(ChatUtils.loadAuthToken())
        assertEquals(0, posts.code)
        assertEquals(listOf("Morning runs"), posts.data.map { it.title })
        assertEquals("Who runs before work?", posts.data[0].msg)
        // The second user's one message counts as new for the signed-in user.
        assertEquals(1, posts.data[0].colNewMsg)
        // Nobody signed in: no topics at all.
        assertTrue(topics("").data.isEmpty())
    }

    @Test
    fun aSentTextAndItsReplyReachTheServerAndComeBackPaged() {
        val topic = server.addTopic("token-of-bob", "Shoes", "", false)
        // The 25 notes plus the question and its reply make 27 messages.
        repeat(25) { server.addMessage("token-of-bob", topic.id, "note $it") }
        assertEquals(0, api.sendMessageChat(install, token, topic.id, "Which shoes?", 0, 0, "").execute().body()!!.code)
        val question = server.messagesOf(topic.id).last()
        assertEquals("Which shoes?", question.text)
        // The reply names question.id as its parent and quotes its text.
        api.sendMessageChat(install, "token-of-bob", topic.id, "Light ones", question.id, 0, question.text).execute()

        // The newest page first, oldest message first, then the page before it.
        val newest = api.getChatList(install, token, topic.id, 0, "old", -1, 0, -1, "", "{}").execute().body()!!
        // Passing -1 as the id asks for the newest page: 20 of the 27 messages, ending with the
        // reply.
        assertEquals(20, newest.size)
        assertEquals("Light ones", newest.last().msg)
        assertEquals(question.id, newest.last().idParent)
        // The question, just before the reply, was sent with token, so the signed-in user owns it.
        assertTrue(newest[newest.size - 2].isOwner)
        // Paging from the oldest id on the newest page returns the 27 - 20 = 7 messages before it,
        // note 0 through note 6.
        val older = api.getChatList(install, token, topic.id, 0, "old", newest.first().id, 0, -1, "", "{}").execute().body()!!
        assertEquals(listOf("note 0", "note 1", "note 2", "note 3", "note 4", "note 5", "note 6"), older.map { it.msg })
    }

    @Test
    fun aPdfIsUploadedAndDownloadedAgain() {
        val topic = server.addTopic("token-of-bob", "Plans", "", false)
        val pdf = "%PDF-1.4 plan".toByteArray()
        fun text(value: String) = value.toRequestBody("text/plain".toMediaType())
        val part = MultipartBody.Part.createFormData("pdf", "plan.pdf", pdf.toRequestBody("application/pdf".toMediaType()))
        // Each form field is its own text/plain part, and the file travels as the multipart part
        // named pdf.
        val sent = api.setPDF(text(install), text(token), text(topic.id.toString()), text("plan.pdf"), text("4"), text("my plan"),
            text("0"), text("0"), text(""), part).execute().body()!!
        assertEquals(0, sent.code)
        val row = api.getChatList(install, token, topic.id, 0, "old", -1, 0, -1, "", "{}").execute().body()!!.single()
        assertEquals(2, row.tip)
        assertEquals("pdf", row.ext_file)
        // imgChat carries the stored file's location, and the downloaded bytes must equal the
        // uploaded ones.
        assertArrayEquals(pdf, api.downloadPDF(row.imgChat).execute().body()!!.bytes())
    }

    @Test
    fun onlyTheOwnerEditsATopic() {
        val id = api.addPost(install, token, "Races", "Upcoming races", false, "en").execute().body()!!.idPost
        // An edit with the other user's token comes back with code 4 and leaves the topic as it
        // was; the owner's edit returns 0.
        assertEquals(4, api.editPost(install, "token-of-bob", id, "Mine now", "", false).execute().body()!!.code)
        assertEquals(0, api.editPost(install, token, id, "Races 2027", "Upcoming races", true).execute().body()!!.code)
        val topic = topics(token).data.single()
        assertEquals("Races 2027", topic.title)
        // isPro sent as true comes back as 1.
        assertEquals(1, topic.isPro)
    }
}
