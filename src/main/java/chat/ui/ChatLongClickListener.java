/*
 * Handles long presses on chat and post rows, choosing one behaviour by the kind given at
 * construction. Kind 0 fetches a user list for the chat behind a progress dialog. Kind 1 starts a
 * RatingRequest for the chat's author id and chat id. Kinds 2 and 3 build a UserLikesLoader for
 * the chat id. Any other kind passes the post to the holder's menu handler. Only kind 1 returns
 * true, which tells Android the long press was handled; every other branch returns false, so the
 * framework treats the press as not handled.
 */
package chat.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import chat.listeners.PostMenuHandler;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.PostsDatum;
import net.quavilin.run.R;

import chat.listeners.UserListCallback;
import app.chat.UserLikesLoader;
import app.net.interceptors.ChatApiProvider;
import rating.RatingRequest;
import app.chat.util.ChatSupport;
import app.chat.util.ChatUtils;

import recycler.RecyclerHolder;

/**
 * Kinds 0 to 3 expect an ObjChat tag and a ChatMessageHolder holder. The default kind expects a
 * PostsDatum tag and a PostViewHolder holder.
 */
public final class ChatLongClickListener implements View.OnLongClickListener {
    public final int kind;
    /**
     * The holder is cast per kind to ChatMessageHolder or PostViewHolder, and a holder of the
     * wrong class throws ClassCastException.
     */
    public final RecyclerHolder holder;

    public ChatLongClickListener(RecyclerHolder adapterRef, int kind) {
        this.kind = kind;
        this.holder = adapterRef;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0:
                ObjChat objChat = (ObjChat) v.getTag();
                Context context = ((ChatMessageHolder) this.holder).adapter.context;
                int id = objChat.getId();
                UserLikesLoader userLikesLoader = new UserLikesLoader();
                userLikesLoader.context = context;
                // Uses the same loader and progress dialog wiring as the tap handler's user list
                // request. Here it calls getListUserFav without an item width and uses callback
                // kind 8.
                ProgressDialog progressDialog = new ProgressDialog(context);
                userLikesLoader.loadingDialog = progressDialog;
                progressDialog.setMessage(ChatSupport.getLocalizedString(R.string.sit30_chat_loading, "loading"));
                progressDialog.setIndeterminate(true);
                progressDialog.show();
                String instanceId = ChatUtils.getInstanceId(context);
                String loadAuthToken = ChatUtils.loadAuthToken();
                ChatApiProvider.getApi().getListUserFav(instanceId, loadAuthToken, id).enqueue(new UserListCallback(userLikesLoader, 8));
                return false;
            case 1:
                objChat = (ObjChat) v.getTag();
                context = ((ChatMessageHolder) this.holder).adapter.context;
                new RatingRequest(context, objChat.getIdUser(), objChat.getId());
                return true;
            case 2:
                objChat = (ObjChat) v.getTag();
                context = ((ChatMessageHolder) this.holder).adapter.context;
                new UserLikesLoader(context, objChat.getId());
                return false;
            case 3:
                objChat = (ObjChat) v.getTag();
                context = ((ChatMessageHolder) this.holder).adapter.context;
                new UserLikesLoader(context, objChat.getId());
                return false;
            default:
                PostsDatum postsDatum = (PostsDatum) v.getTag();
                PostMenuHandler postMenuHandler = ((PostViewHolder) this.holder).longClickListener;
                // Without a menu handler the long press is ignored but is still reported as not
                // handled.
                if (postMenuHandler != null) {
                    postMenuHandler.showItemMenu(postsDatum);
                }
                return false;
        }
    }
}
