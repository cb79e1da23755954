/*
 * Carries out a confirmed dialog choice on one chat message held in a ChatHolder whose activity is
 * a FavActivity and whose chat is an ObjChat. Mode 0 sends a ban request through ChatApiProvider's
 * API with the activity's login and token, and hands the reply to a FavChatCallback. The other
 * modes pass the message, the activity's chatItems and chatListView, and position to
 * ChatActivity's static update helpers.
 */
package chat.listeners;

import android.content.DialogInterface;

import app.net.interceptors.ChatApiProvider;
import holders.ChatHolder;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;

/** Dispatched by `mode`:
 *   0 — banUser(userId, position)
 *   1 — ChatActivity.updateInfo(chat, items, list, position)
 *   other — ChatActivity.updateInfoAdmin(chat, items, list, position)
 */
public final class ChatActionDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ChatHolder holder;
    /**
     * position is the ban flag that banUser sends (1 bans, 0 lifts the ban) and the list index in
     * updateInfo and updateInfoAdmin.
     */
    public final int position;

    public ChatActionDialogListener(ChatHolder holder, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // The casts throw ClassCastException for a holder built from another activity or
                // chat type, so each branch depends on FavActivity and ObjChat.
                FavActivity activity = (FavActivity) holder.activity;
                int userId = ((ObjChat) holder.chat).getIdUser();
                ChatApiProvider.getApi().banUser(activity.login, activity.token, userId, position)
                        .enqueue(new FavChatCallback(activity, userId, position, 0));
                break;
            }
            case 1: {
                ObjChat chat0 = (ObjChat) holder.chat;
                FavActivity activity = (FavActivity) holder.activity;
                ChatActivity.updateInfo(chat0, activity.chatItems, activity.chatListView, position);
                break;
            }
            default: {
                ObjChat chat1 = (ObjChat) holder.chat;
                FavActivity activity = (FavActivity) holder.activity;
                ChatActivity.updateInfoAdmin(chat1, activity.chatItems, activity.chatListView, position);
                break;
            }
        }
    }
}
