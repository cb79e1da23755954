/*
 * Handles clicks on FavActivity's chat screen in one of three ways, chosen by mode. Mode 0 opens a
 * popup menu on the clicked view with gallery and camera items and hands selection to
 * FavMenuItemClick. Mode 1 hides the reply bar and drops the pending reply. Any other mode saves
 * the typed text as a setting, sends it through the chat API with the reply's details, then clears
 * the input.
 */
package chat.listeners;

import android.view.View;
import android.widget.EditText;

import app.net.interceptors.ChatApiProvider;
import app.chat.util.ChatSupport;

import helpers.CommonOps;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.run.R;

public final class FavClickListener implements View.OnClickListener {
    public final FavActivity activity;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                bk.d_2 popupMenu = new bk.d_2(this.activity.context, view);
                ((o.m_2) popupMenu.b).a(0, R.id.action_image, 0, ChatSupport.getLocalizedString(R.string.sit30_chat_gallery, "gallery")).setIcon(R.drawable.sit30_chat_ic_collections_black_24dp);
                ((o.m_2) popupMenu.b).a(0, R.id.action_camera, 0, ChatSupport.getLocalizedString(R.string.sit30_chat_camera, "camera")).setIcon(R.drawable.sit30_chat_ic_add_a_photo_black_24dp);
                popupMenu.e = new FavMenuItemClick(this);
                o.w_2 popup = (o.w_2) popupMenu.d;
                // The popup opens only when popup.b() returns false. A null popup.e throws
                // IllegalStateException before d(0, 0, false, false) is reached.
                if (!popup.b()) {
                    if (popup.e == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    popup.d(0, 0, false, false);
                    return;
                }
                return;
            case 1:
                FavActivity favActivity = this.activity;
                favActivity.hideReplyBar();
                // The send branch reads replyChat for the reply id, user id and text. Clearing it
                // here stops a cancelled reply from being attached to the next message.
                favActivity.replyChat = null;
                return;
            default:
                FavActivity favActivity2 = this.activity;
                EditText editText = favActivity2.messageEditText;
                ObjChat objChat = favActivity2.replyChat;
                // With no reply, the id and user id default to 0 and the quoted text to an empty
                // string.
                String str = "";
                int id = objChat != null ? objChat.getId() : 0;
                ObjChat objChat2 = favActivity2.replyChat;
                int idUser = objChat2 != null ? objChat2.getIdUser() : 0;
                ObjChat objChat3 = favActivity2.replyChat;
                if (objChat3 != null) {
                    str = objChat3.getMsg();
                }
                // The draft is written before sending, under a key built from postId and "_msg"
                // through CommonOps.concat.
                ChatSupport.writeSetting(CommonOps.concat(new StringBuilder(), favActivity2.postId, "_msg"), editText.getText().toString());
                // The text is read from the EditText again. The result goes to FavCallbacks in
                // mode 1, and replyChat is not reset in this branch.
                ChatApiProvider.getApi().sendMessageChat(favActivity2.login, favActivity2.token, favActivity2.postId, editText.getText().toString(), id, idUser, str).r(new FavCallbacks(favActivity2, 1));
                // The input is cleared right after the request is queued, without waiting for the
                // response.
                favActivity2.messageEditText.setText("");
                return;
        }
    }

    public FavClickListener(FavActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
