/*
 * Handles a button press in one of several dialogs; kind chooses both the action and the type that
 * target must have. Kind 0 records the current post message, kind 1 deletes the selected chat
 * messages, and kind 4 copies a rating text to the clipboard. Kind 3, or any kind above 4, resets
 * a stored metric, and kind 2 only closes the dialog.
 */
package chat.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import app.chat.util.ChatConfig;
import app.chat.util.ChatUtils;
import app.net.interceptors.ChatApiProvider;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.ui.ChatActivity;

import prefs.PrefsUtils;

import rating.RatingRequest;

public final class DialogClickHandler
implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n2) {
        switch (this.kind) {
            case 0: {
                ChatActivity activity = (ChatActivity) this.target;
                // The value is keyed by post id, so each post keeps its own entry, which is
                // replaced whenever this runs again for the same post.
                PrefsUtils.putString(String.valueOf(activity.postId), PrefsUtils.md5Hex(activity.postMessage));
                dialogInterface.cancel();
                return;
            }
            case 1: {
                ChatActivity activity = ((ChatItemHandler) this.target).activity;
                // delete every selected message
                for (int i2 = 0; i2 < activity.chats.size(); i2++) {
                    if (((ObjChat) activity.chats.get(i2)).getIsSelected()) {
                        int chatId = ((ObjChat) activity.chats.get(i2)).getId();
                        activity.indexOfChat(chatId);
                        // Each request finishes in a ChatActionCallback of kind 1, which removes
                        // the row later; the loop itself never changes the list, so its indices
                        // stay valid while it runs.
                        ChatApiProvider.getApi().delItemChat(activity.installId, activity.userToken, chatId).enqueue(new ChatActionCallback(activity, chatId, 1));
                    }
                }
                // Ends selection mode right after the requests are queued, without waiting for
                // their replies.
                activity.actionMode.finish();
                return;
            }
            case 2: {
                dialogInterface.cancel();
                return;
            }
            case 3: {
                ChatConfig.getInstance().storage.putString("metricsTypeWeight", String.valueOf((long) 0));
                dialogInterface.cancel();
                return;
            }
            case 4: {
                ClipboardManager clipboardManager = (ClipboardManager) ChatUtils.requireContext().getSystemService("clipboard");
                // Puts the text on the clipboard but leaves the dialog open, since no cancel
                // follows.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("label", (String) ((RatingRequest) this.target).text));
                return;
            }
            default: {
                ChatConfig.getInstance().storage.putString("metricsTypeWeight", String.valueOf((long) 0));
                dialogInterface.cancel();
                return;
            }
        }
    }
}
