/*
 * Routes incoming Firebase Cloud Messaging data messages by their "type" field to the getChatData
 * service, which is started as a foreground service with one action string per type. It also
 * stores refreshed FCM tokens. "new_msg" starts the service without any check. "me_like" and
 * "me_msg" start it only while the stored "chat_me_notify" flag is true (true when unset), and
 * they also pass the chat id. Messages with no type or an unknown type are only handed to
 * Diagnostics.log.
 */
package net.quavilin.run.core.push

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.chat.util.ChatUtils
import app.chat.util.ChatConfig as SIT30Chat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Diagnostics
import net.quavilin.chat.push.getChatData

/**
 * Обрабатывает входящие FCM-сообщения.
 */
class RunMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // The run block returns from onMessageReceived, so a message lacking "type" starts no
        // service at all.
        val type = data["type"] ?: run {
            Diagnostics.log(message.data)
            return
        }
        val ctx: Context = applicationContext

        when (type) {
            "new_msg" -> {
                ChatUtils.logDebug("SIT30Chat", "push new_msg")
                ContextCompat.startForegroundService(
                    ctx,
                    Intent(ctx, getChatData::class.java).apply {
                        action = "com.sit.sit30.services.action.FOO"
                    }
                )
            }
            "me_like" -> {
                ChatUtils.logDebug("SIT30Chat", "push me_like id_chat=" + data["id_chat"])
                if (SIT30Chat.getInstance().storage.getBoolean("chat_me_notify", true)) {
                    // A missing or empty id_chat is sent as the string "-1". For example, data
                    // without that key still starts the LIKE action with ID_CHAT "-1".
                    val id_chat = data["id_chat"].takeIf { !it.isNullOrEmpty() } ?: "-1"
                    ContextCompat.startForegroundService(
                        ctx,
                        Intent(ctx, getChatData::class.java).apply {
                            action = "com.sit.sit30.services.action.LIKE"
                            putExtra("com.sit.sit30.services.extra.ID_CHAT", id_chat)
                        }
                    )
                }
            }
            "me_msg" -> {
                ChatUtils.logDebug("SIT30Chat", "push me_msg id_chat=" + data["id_chat"])
                if (SIT30Chat.getInstance().storage.getBoolean("chat_me_notify", true)) {
                    val id_chat = data["id_chat"].takeIf { !it.isNullOrEmpty() } ?: "-1"
                    ContextCompat.startForegroundService(
                        ctx,
                        Intent(ctx, getChatData::class.java).apply {
                            action = "com.sit.sit30.services.action.MY"
                            putExtra("com.sit.sit30.services.extra.ID_CHAT", id_chat)
                        }
                    )
                }
            }
            else -> {
                // Unknown types are logged the same way as a missing type and otherwise ignored.
                Diagnostics.log(message.data)
            }
        }
    }

    override fun onNewToken(token: String) {
        // The new token is written to chat storage under the "push_id" key.
        SIT30Chat.getInstance().storage.putString("push_id", token)
        ChatUtils.logDebug("SIT30Chat", "FCM-токен обновлён")
    }
}
