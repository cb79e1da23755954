package net.quavilin.chat.push

import app.chat.util.ChatSupport
import app.chat.util.ChatUtils
import kk.g_2
import kk.q0_2
import net.quavilin.chat.model.ObjMeMsg
import net.quavilin.run.R

/**
 * The answer to the message a push names (get_notyf_me_chat; moved from app.util2.ChatHelper role 23): the
 * service keeps the message's topic and text and announces it; failures are ignored.
 */
class MeMessageCallback(val tag: getChatData) : g_2<Any?> {
    override fun m(call: kk.d_2, e: Throwable) {}

    /**
     * Updates chatData and shows the notification only for a non-null body with code 0.
     */
    override fun r(call: kk.d_2, response: q0_2<Any?>) {
        val chatData = tag
        val body = response.b
        if (body != null && (body as ObjMeMsg).getCode() == 0) {
            val msg = body
            val idChat = msg.getIdChat()
            val name = msg.getName()
            chatData.title = msg.getTitle()
            chatData.msg = msg.getMsg()
            chatData.postId = msg.getIdPost()
            chatData.postMessage = msg.getPostMsg()
            chatData.isAdmin = msg.getIsAdmin() == 1
            chatData.isModerator = msg.getIsModerator() == 1
            // An empty message of tip 3 or 4 gets a placeholder from
            // R.string.sit30_chat_image, with "image" as the fallback.
            if (chatData.msg.equals("") && (msg.getTip() == 4 || msg.getTip() == 3)) {
                chatData.msg = "(" + ChatSupport.getLocalizedString(R.string.sit30_chat_image, "image") + ")"
            }
            ChatUtils.logDebug("getChatData", "message_theme: " + chatData.msg + " mIsAdmin=" + chatData.isAdmin)
            chatData.sendNewChatBroadcast(
                idChat, name, chatData.title, chatData.msg, chatData.postId,
                chatData.postMessage, chatData.isAdmin, chatData.isModerator, 2
            )
        }
    }
}
