/*
 * Handles taps on chat item controls, choosing one behaviour by the kind fixed at construction.
 * Most kinds read the tapped ObjChat from the view's tag and reach the Context, item width and
 * listeners through the holder's adapter. Kind 0 shows an information dialog, kind 2 requests a
 * user list over the network behind a progress dialog, kinds 3 and 4 forward the chat to the
 * adapter's detail or action listener, and any other kind builds a UserLikesLoader for the chat
 * id.
 */
package chat.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.firebase_auth_api.AlertDialogBuilder;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.run.R;

import dialogs.AlertDialogParams;
import chat.listeners.UserListCallback;
import chat.listeners.CancelDialogClickListener;
import app.chat.UserLikesLoader;
import app.net.interceptors.ChatApiProvider;
import app.chat.util.ChatSupport;
import app.chat.util.ChatConfig;
import app.chat.util.ChatUtils;

public final class ChatButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0 to 4 fall to the default branch.
     */
    public final int kind;
    /**
     * Row holder whose adapter supplies the Context, item width and listeners used below.
     */
    public final ChatMessageHolder screen;

    public ChatButtonClickListener(ChatMessageHolder adapterRef, int kind) {
        this.kind = kind;
        this.screen = adapterRef;
    }

    @Override
    public final void onClick(View v) {
        // Every branch except 0 casts the view tag to ObjChat, so the clicked view must carry that
        // tag or a ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                Context context = this.screen.adapter.context;
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                String title = ChatSupport.getLocalizedString(R.string.sit30_chat_hls_points, "hls_points");
                AlertDialogParams params = (AlertDialogParams) alertDialogBuilder.params;
                params.title = title;
                params.message = ChatSupport.getLocalizedString(R.string.sit30_chat_hls_points_info, "hls_points_info");
                alertDialogBuilder.setPositiveButton("OK", new CancelDialogClickListener(8));
                alertDialogBuilder.create().show();
                return;
            case 1:
                ObjChat objChat = (ObjChat) v.getTag();
                objChat.getId_order_month();
                // The body runs only when ChatConfig holds a session store; otherwise the tap has
                // no effect.
                if (ChatConfig.getInstance().sessionStore != null) {
                    ChatAdapter chatAdapter = this.screen.adapter;
                    context = chatAdapter.context;
                    int itemWidth = chatAdapter.itemWidth;
                    objChat.getPaySku();
                    objChat.getName();
                }
                return;
            case 2:
                objChat = (ObjChat) v.getTag();
                ChatAdapter chatAdapter2 = this.screen.adapter;
                context = chatAdapter2.context;
                int itemWidth = chatAdapter2.itemWidth;
                int id = objChat.getId();
                UserLikesLoader userLikesLoader = new UserLikesLoader();
                userLikesLoader.context = context;
                // The dialog is stored on the loader before the request, so the UserListCallback,
                // which receives the loader, can reach it.
                ProgressDialog progressDialog = new ProgressDialog(context);
                userLikesLoader.loadingDialog = progressDialog;
                progressDialog.setMessage(ChatSupport.getLocalizedString(R.string.sit30_chat_loading, "loading"));
                progressDialog.setIndeterminate(true);
                progressDialog.show();
                // The request carries the instance id, the stored auth token, the chat id and the
                // adapter's item width; UserListCallback with kind 9 receives the result together
                // with the loader.
                String instanceId = ChatUtils.getInstanceId(context);
                String loadAuthToken = ChatUtils.loadAuthToken();
                ChatApiProvider.getApi().getListUserShowChat(instanceId, loadAuthToken, id, itemWidth).enqueue(new UserListCallback(userLikesLoader, 9));
                return;
            case 3:
                objChat = (ObjChat) v.getTag();
                ChatDetailListener chatDetailListener = this.screen.adapter.listener;
                // A null listener means the tap is ignored, so the adapter may leave these
                // listeners unset.
                if (chatDetailListener != null) {
                    chatDetailListener.onDetail(objChat);
                }
                return;
            case 4:
                objChat = (ObjChat) v.getTag();
                ChatActionListener chatActionListener = this.screen.adapter.selectionListener;
                if (chatActionListener != null) {
                    chatActionListener.onChatAction(objChat);
                }
                return;
            default:
                objChat = (ObjChat) v.getTag();
                context = this.screen.adapter.context;
                new UserLikesLoader(context, objChat.getId());
                return;
        }
    }
}
