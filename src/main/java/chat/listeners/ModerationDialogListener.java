/*
 * Carries out a moderator's confirmed dialog choice on a message held in a ChatHolder from
 * FavActivity. Mode 0 sends a delete request for the message's id, and any other mode sends a
 * block request for its author. Both use the activity's login and token and hand the reply to a
 * callback.
 */
package chat.listeners;

import android.content.DialogInterface;

import com.google.android.gms.internal.firebase_auth_api.z6_2;

import holders.ChatHolder;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.ui.FavActivity;

import app.net.interceptors.ChatApiProvider;

/** Dispatched by `mode`:
 *   0 — delete the message (delItemChat)
 *   other — block the message's author (blockUser)
 */
public final class ModerationDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ChatHolder holder;

    public ModerationDialogListener(ChatHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                FavActivity activity = (FavActivity) holder.activity;
                int parentId = ((ObjChat) holder.chat).getId();
                // Finds the message's index in chatItems by id, or -1 if absent: for ids 5, 9, 12
                // and target id 9 the index is 1. The request is sent either way, and the index
                // and id go to FavChatCallback in mode 1.
                int position = 0;
                while (true) {
                    if (position >= activity.chatItems.size()) {
                        position = -1;
                        break;
                    }
                    if (parentId == ((ObjChat) activity.chatItems.get(position)).getId()) {
                        break;
                    }
                    position++;
                }
                ChatApiProvider.getApi().delItemChat(activity.login, activity.token, parentId)
                        .enqueue(new FavChatCallback(activity, position, parentId, 1));
                break;
            }
            default: {
                FavActivity activity = (FavActivity) holder.activity;
                int userId = ((ObjChat) holder.chat).getIdUser();
                // The block flag is fixed at 1 and the reply goes to a SyncContinuation in mode 3.
                ChatApiProvider.getApi().blockUser(activity.login, activity.token, userId, 1)
                        .enqueue(new SyncContinuation(activity, userId, 3));
                break;
            }
        }
    }
}
