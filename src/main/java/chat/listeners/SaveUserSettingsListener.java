/*
 * Sends the profile form from a dialog when its button is clicked. It reads the name, description
 * and contact fields and the two checkboxes, then passes them with the instance id and stored auth
 * token to setUser. ChatResponseCallback with kind 1 handles the reply and receives the stored
 * context, the name and both flags. An empty name sends nothing.
 */
package chat.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import app.chat.util.ChatUtils;
import app.net.interceptors.ChatApiProvider;

import net.quavilin.chat.ui.PostActivity;

public final class SaveUserSettingsListener implements DialogInterface.OnClickListener {
    public final CheckBox notifyCheck;
    public final CheckBox moderatorCheck;
    public final EditText nameField;
    public final Context context;
    public final EditText descriptionField;
    public final EditText contactField;

    public SaveUserSettingsListener(EditText nameField, Context context, EditText descriptionField, CheckBox notifyCheck, CheckBox moderatorCheck, EditText contactField) {
        this.nameField = nameField;
        this.context = context;
        this.descriptionField = descriptionField;
        this.notifyCheck = notifyCheck;
        this.moderatorCheck = moderatorCheck;
        this.contactField = contactField;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Only an exactly empty name blocks sending; a name of spaces is sent as typed.
        if (!this.nameField.getText().toString().equals("")) {
            String name = this.nameField.getText().toString();
            String description = this.descriptionField.getText().toString();
            boolean notify = this.notifyCheck.isChecked();
            boolean moderator = this.moderatorCheck.isChecked();
            String contact = this.contactField.getText().toString();
            String sign = PostActivity.signatureText;
            // The id comes from the context returned by ChatUtils.requireContext, not from the
            // stored context, which is used only by the callback.
            Context context = ChatUtils.requireContext();
            String id = ChatUtils.getInstanceId(context);
            String chat_auth_token_base64 = ChatUtils.loadAuthToken();
            ChatApiProvider.getApi().setUser(id, chat_auth_token_base64, name, description, notify, moderator, contact)
                    .enqueue(new ChatResponseCallback(this.context, name, notify, moderator, 1));
        }
    }
}
