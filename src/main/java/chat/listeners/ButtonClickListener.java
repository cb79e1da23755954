/*
 * Sends the new-topic screen's edit or add request and reacts to the server's reply, with kind
 * picking the button. The same object is both the click listener and the request's callback. A
 * click reads the title, text and Pro flag from the activity's fields at that moment and enqueues
 * the request with itself as the callback. Only a reply with code 0 broadcasts and closes the
 * screen. Every other outcome leaves the screen open with a toast.
 */
package chat.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

import app.chat.util.ChatConfig;
import app.chat.util.ChatUtils;
import app.net.interceptors.ChatApiProvider;

import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.ui.NewPostActivity;
import net.quavilin.run.R;

/**
 * The buttons of the new-topic screen: 0 saves the edited topic (edit_post), 1 adds the new one (add_post),
 * 2 cancels. A saved topic tells the topics screen (broadcast com.sit.sit30.newpost) and closes this one.
 */
public final class ButtonClickListener implements View.OnClickListener, ApiCallback {
    public final NewPostActivity activity;
    public final int kind;

    public ButtonClickListener(NewPostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        NewPostActivity a = activity;
        // Cancel returns before any field is read or any request is made.
        if (kind == 2) {
            a.finish();
            return;
        }
        String title = a.titleEdit.getText().toString();
        String msg = a.msgEdit.getText().toString();
        boolean pro = a.proCheckBox.isChecked();
        // Both requests carry the install id and the stored auth token, read fresh on each click.
        String install = ChatUtils.getInstanceId(a);
        String token = ChatUtils.loadAuthToken();
        // Only kind 0 edits, using the activity's postId. Any kind other than 0 and 2 takes the
        // add path.
        if (kind == 0) {
            ChatApiProvider.getApi().editPost(install, token, a.postId, title, msg, pro).enqueue(this);
        } else {
            // With no language set in the chat config, the device locale's language is sent, for
            // example "en" on an English device.
            String lang = ChatConfig.getInstance().language;
            ChatApiProvider.getApi().addPost(install, token, title, msg, pro,
                    lang != null ? lang : Locale.getDefault().getLanguage()).enqueue(this);
        }
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        ObjChat0 reply = (ObjChat0) response.body;
        // Success needs all three: an HTTP success, a parsed body, and code 0. A reply with code
        // 1, for example, falls through to the toast with the server's error text.
        if (response.isSuccessful() && reply != null && reply.getCode() == 0) {
            // setPackage limits the broadcast to this app's own receivers.
            activity.sendBroadcast(new Intent("com.sit.sit30.newpost").setPackage(activity.getPackageName()));
            activity.finish();
            return;
        }
        // A missing body or error text leaves only the generic message before the trailing space.
        String error = reply != null && reply.getError() != null ? reply.getError() : "";
        Toast.makeText(activity, activity.getString(R.string.sit30_chat_could_not_change_data) + " " + error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        // Network or parsing failures show the generic loading error, and the screen stays open.
        Toast.makeText(activity, activity.getString(R.string.sit30_chat_loading_error), Toast.LENGTH_LONG).show();
    }
}
