/*
 * Handles the server reply to a chat moderation request and updates the open ChatActivity's
 * message list to match. With kind 0 the reply comes from a ban request: on success every message
 * by the user whose id is in chatId is marked banned, and on failure a toast is shown. Any other
 * kind follows the delete of the message whose id is chatId and removes its row.
 */
package chat.listeners;

import android.widget.Toast;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

import app.chat.util.ChatUtils;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.ui.ChatActivity;

import okhttp3.Response;

public final class ChatActionCallback
implements ApiCallback {
    public final int kind;
    public final ChatActivity activity;
    public final int chatId;

    public ChatActionCallback(ChatActivity activity, int chatId, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.chatId = chatId;
    }

    private final void notifyError(ApiCall apiCall, Throwable throwable) {
    }

    @Override
    public final void onFailure(ApiCall apiCall, Throwable throwable) {
        switch (this.kind) {
            case 0:
                // Concatenating with an empty string turns a null message into the text "null";
                // length 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.activity.context, "" + throwable.getMessage(), 1).show();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
        switch (this.kind) {
            case 0: {
                Response response = apiResponse.raw;
                Object body = apiResponse.body;
                if (response.isSuccessful()) {
                    ObjChat0 objChat0 = (ObjChat0) body;
                    // A successful HTTP status is not enough on its own: code 0 in the body means
                    // success, and any other code comes with an error text that is shown to the
                    // user.
                    if (objChat0.getCode() == 0) {
                        // mark every message of the banned user
                        for (int i2 = 0; i2 < this.activity.chats.size(); ++i2) {
                            // In this kind chatId holds a user id, which is compared with each
                            // message's author, so one ban can update several rows.
                            if (this.chatId == ((ObjChat) this.activity.chats.get(i2)).getIdUser()) {
                                ((ObjChat) this.activity.chats.get(i2)).setIsBan(1);
                                this.activity.chatList.getAdapter().notifyItemChanged(i2);
                            }
                        }
                    } else {
                        Toast.makeText(this.activity.context, "" + objChat0.getError(), 1).show();
                    }
                }
                return;
            }
            default: {
                if (!apiResponse.raw.isSuccessful() || ((ObjChat0) apiResponse.body).getCode() != 0) return;
                ChatActivity chatActivity = this.activity;
                int position = chatActivity.indexOfChat(this.chatId);
                // The row must leave the list before notifyItemRemoved so the adapter sees the new
                // size; failures and nonzero codes leave the list unchanged.
                chatActivity.chats.remove(position);
                ChatUtils.log("ChatActivity", "remove = " + position + " id_chat=" + this.chatId);
                chatActivity.chatList.getAdapter().notifyItemRemoved(position);
                return;
            }
        }
    }
}
