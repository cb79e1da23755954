package chat

import android.content.Context
import app.chat.util.ChatConfig
import app.chat.util.ChatConfigBuilder
import app.chat.util.ChatUtils
import app.coupon.ProCouponManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import localization.Localization
import settings.AppSettings
import settings.SettingsStore
import storage.ChatStorage
import storage.EventTracker

/**
 * Sets the chat up at the app's start (RunApp): the chat's settings storage, the app's language and its
 * translator for the chat's texts, and the app's session (sign-in and Pro). configure runs again when the theme follows the system and it changes.
 */
class ChatConfigurator(val context: Context, val settings: SettingsStore) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun configure() {
        val builder = ChatConfigBuilder(ChatStorage(context), null)
        builder.clientId = context.packageName
        builder.buildNumber = 3
        builder.language = settings.languageFlow.value
        // A key the app has no text for comes back as the key itself; the chat then keeps its own text.
        builder.eventTracker = EventTracker { key, _ ->
            val text = Localization.getString2(key)
            if (text == key) "" else text
        }
        builder.sessionStore = ChatSession(ProCouponManager(AppSettings(context)))
        ChatUtils.appContext = context.applicationContext
        ChatConfig.instance = ChatConfig(builder)
    }

    /** A new push token: the chat sends it with the topics list. */
    fun onPushToken(token: String) {
        ChatConfig.getInstance().storage.putString("push_id", token)
    }
}
