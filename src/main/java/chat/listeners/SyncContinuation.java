package chat.listeners;

import android.widget.Toast;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;

/**
 * The answer to blocking a member (block_user): the server no longer sends a blocked member's messages, so on
 * code 0 they leave the open list. Kind 0 answers ChatActivity's block, kind 3 FavActivity's; another code
 * shows the server's error.
 */
public final class SyncContinuation implements ApiCallback<ObjChat0> {
    public final Object activity;
    public final int userId;
    public final int kind;

    public SyncContinuation(Object activity, int userId, int kind) {
        this.activity = activity;
        this.userId = userId;
        this.kind = kind;
    }

    @Override
    public void onResponse(ApiCall<ObjChat0> call, ApiResponse<ObjChat0> response) {
        ObjChat0 body = response.body;
        if (!response.raw.isSuccessful() || body == null) {
            return;
        }
        ArrayList list = kind == 0 ? ((ChatActivity) activity).chats : ((FavActivity) activity).chatItems;
        RecyclerView view = kind == 0 ? ((ChatActivity) activity).chatList : ((FavActivity) activity).chatListView;
        if (body.getCode() != 0) {
            Toast.makeText(view.getContext(), "" + body.getError(), Toast.LENGTH_LONG).show();
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (((ObjChat) list.get(i)).getIdUser() == userId) {
                list.remove(i);
                view.getAdapter().notifyItemRemoved(i);
            }
        }
    }
}
