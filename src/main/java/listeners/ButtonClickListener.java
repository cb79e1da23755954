package listeners;

import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.chat.util.ChatConfig;
import app.net.interceptors.ChatApiProvider;

import chat.listeners.ChatItemHandler;
import chatui.MenuItemClickListener;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.run.R;

/**
 * The buttons of a topic's chat. 0 and 1: the info and admin-info buttons go to the latest pinned message
 * of their list; 2: the new-messages button goes to the end; 3: closes the reply bar; 4: the attach menu
 * (gallery, camera, PDF); 5: sends the typed text, as a reply when one is chosen.
 */
public final class ButtonClickListener implements View.OnClickListener, MenuItemClickListener {
    public final ChatActivity activity;
    public final int kind;

    public ButtonClickListener(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChatActivity a = activity;
        switch (kind) {
            case 0:
            case 1:
                for (int i = a.chats.size() - 1; i >= 0; i--) {
                    ObjChat chat = a.chats.get(i);
                    if ((kind == 0 ? chat.getIsInfoFavorites() : chat.getIsFavoritesAdmin()) == 1) {
                        a.chatList.scrollToPosition(i);
                        return;
                    }
                }
                return;
            case 2:
                a.hideNewBadge();
                if (a.chats.size() > 0) {
                    a.chatList.scrollToPosition(a.chats.size() - 1);
                }
                return;
            case 3:
                a.replyChat = null;
                a.hideReplyPanel();
                return;
            case 4: {
                bk.d_2 popup = new bk.d_2(a, view);
                popup.b.a(0, R.id.action_image, 0, a.getString(R.string.sit30_chat_gallery)).setIcon(R.drawable.sit30_chat_ic_collections_black_24dp);
                popup.b.a(0, R.id.action_camera, 0, a.getString(R.string.sit30_chat_camera)).setIcon(R.drawable.sit30_chat_ic_add_a_photo_black_24dp);
                popup.b.a(0, R.id.action_pdf, 0, "PDF");
                popup.e = this;
                popup.d.d(0, 0, false, false);
                return;
            }
            default: {
                String text = a.messageEdit.getText().toString();
                if (text.trim().isEmpty()) {
                    return;
                }
                ObjChat reply = a.replyChat;
                // The text stays in the field and is kept as the draft "<postId>_msg" until the server
                // accepts it (ChatItemHandler kind 2 then clears both).
                ChatConfig.getInstance().storage.putString(a.postId + "_msg", text);
                ChatApiProvider.getApi().sendMessageChat(a.installId, a.userToken, a.postId, text,
                        reply != null ? reply.getId() : 0, reply != null ? reply.getIdUser() : 0,
                        reply != null ? reply.getMsg() : "").enqueue(new ChatItemHandler(a, 2));
            }
        }
    }

    /** A pick in the attach menu starts the matching launcher. */
    @Override
    public void onMenuItemClick(MenuItem item) {
        ChatActivity a = activity;
        int id = item.getItemId();
        if (id == R.id.action_image) {
            a.permissionResultLauncher.launch("image/*", null);
        } else if (id == R.id.action_pdf) {
            a.requestCameraPermissions.launch("application/pdf", null);
        } else if (id == R.id.action_camera) {
            // Every capture goes to the same chat/tmp/camera.jpg in the external cache, which the camera result reads.
            File dir = new File(a.getExternalCacheDir(), "chat/tmp");
            dir.mkdirs();
            Uri target = FileProvider.getUriForFile(a, a.getPackageName() + ".fileprovider", new File(dir, "camera.jpg"));
            a.pickMultipleMedia.launch(target, null);
        }
    }
}
