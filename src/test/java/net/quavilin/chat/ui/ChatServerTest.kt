package net.quavilin.chat.ui

import app.auth.PreferenceStorage
import net.quavilin.run.RunApp
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import standin.ChatServer

/** The started app with its chat pointed at a stand-in chat server, signed in as Ann. */
abstract class ChatServerTest {
    protected lateinit var server: ChatServer
    protected val token = "token-of-ann"

    @Before
    fun startServer() {
        server = ChatServer.start()
        System.setProperty("chat.baseUrl", server.baseUrl())
        // RunApp configured the chat before the server's address was set: the configurator runs again.
        val app = RuntimeEnvironment.getApplication() as RunApp
        app.chatConfigurator.configure()
        PreferenceStorage(app).write("token_auth", token)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("chat.baseUrl")
    }
}
