/*
 * Handles the points popup of one message. Each of items 100, 200 and 300 flips one kind of point
 * on the message and sends the new state to the chat API. ChatUpdateCallback takes the reply, with
 * kinds 2, 3 and 4 in that order. The topic id comes from whichever screen owns the adapter.
 */
package chat.ui

import android.view.MenuItem
import api.ApiCallback
import net.quavilin.chat.model.ObjPoint
import app.chat.util.ChatUtils
import app.net.interceptors.ChatApiProvider
import chatui.MenuItemClickListener
import net.quavilin.chat.model.ObjChat
import net.quavilin.chat.ui.ChatActivity
import net.quavilin.chat.ui.FavActivity

/**
 * The points popup of a message (moved from app.dispatch2.DispatchHolder kind 20): items 100, 200 and 300
 * give or take back one of the three kinds of points.
 */
@Suppress("UNCHECKED_CAST")
class PointsMenuItemClick(val primary: ChatMenuClickListener, val secondary: ObjChat) : MenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem) {
        val chat = secondary
        val listener = primary
        // The listener's target only goes to the callback. Its screen supplies the ChatAdapter
        // whose context the request and roomId use.
        val adapter = listener.target
        val holder = listener.screen
        // Any other item id does nothing.
        when (item.itemId) {
            100 -> {
                val chatAdapter = holder.adapter
                // enable is the opposite of the message's current flag, so a tap gives the point
                // when it is unset and takes it back otherwise. The server gets 1 or 0.
                val enable = !chat.getIsPoint()
                // The request carries the install id from the adapter's context, the saved auth
                // token, the topic, the message id and its author.
                ChatApiProvider.api!!.setPoint(ChatUtils.getInstanceId(chatAdapter.context), ChatUtils.loadAuthToken(), roomId(chatAdapter), chat.getId(), chat.getIdUser(), if (enable) 1 else 0)
                    .enqueue(ChatUpdateCallback(chatAdapter, enable, adapter, chat, 2) as ApiCallback<ObjPoint>)
            }
            200 -> {
                val chatAdapter = holder.adapter
                val enable = !chat.getIsPointMaggi()
                ChatApiProvider.api!!.setPointMaggi(ChatUtils.getInstanceId(chatAdapter.context), ChatUtils.loadAuthToken(), roomId(chatAdapter), chat.getId(), chat.getIdUser(), if (enable) 1 else 0)
                    .enqueue(ChatUpdateCallback(chatAdapter, enable, adapter, chat, 3) as ApiCallback<ObjPoint>)
            }
            300 -> {
                val chatAdapter = holder.adapter
                val enable = !chat.getIsPointSport()
                ChatApiProvider.api!!.setPointSport(ChatUtils.getInstanceId(chatAdapter.context), ChatUtils.loadAuthToken(), roomId(chatAdapter), chat.getId(), chat.getIdUser(), if (enable) 1 else 0)
                    .enqueue(ChatUpdateCallback(chatAdapter, enable, adapter, chat, 4) as ApiCallback<ObjPoint>)
            }
        }
    }

    // The topic of the list the message is in.
    private fun roomId(chatAdapter: ChatAdapter): Int {
        val context = chatAdapter.context
        // A FavActivity context gives its own postId; any other context is cast to ChatActivity.
        return if (context is FavActivity) context.postId else (context as ChatActivity).postId
    }
}
