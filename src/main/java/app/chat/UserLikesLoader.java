package app.chat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.internal.firebase_auth_api.z6_2;

import app.chat.util.ChatSupport;
import app.chat.util.ChatUtils;
import app.net.interceptors.ChatApiProvider;
import chat.listeners.UserListCallback;
import net.quavilin.run.R;

/**
 * A list of members for one message (who faved, viewed or liked it), shown in a dialog once the chat server
 * answers (chat.listeners.UserListCallback). The loading dialog is kept here until the answer comes.
 */
public final class UserLikesLoader {
    public Context context;
    public Dialog loadingDialog;
    public z6_2 dialogBuilder;
    public LinearLayout contentView;
    public ListView listView;

    public UserLikesLoader() {
    }

    /** Loads and shows who liked message id (get_list_user_likes). */
    public UserLikesLoader(Context context, int id) {
        this.context = context;
        ProgressDialog progressDialog = new ProgressDialog(context);
        this.loadingDialog = progressDialog;
        progressDialog.setMessage(ChatSupport.getLocalizedString(R.string.sit30_chat_loading, "loading"));
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        ChatApiProvider.getApi().getListUserLikes(ChatUtils.getInstanceId(context), ChatUtils.loadAuthToken(), id)
                .enqueue(new UserListCallback(this, 11));
    }
}
