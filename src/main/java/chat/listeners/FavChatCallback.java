/*
 * Handles the result of a network call for a chat action on FavActivity. Both failure handlers are
 * empty, so a failed call changes nothing and reports nothing. On a response whose body code is 0,
 * mode 0 updates every chat item whose user id matches and refreshes that position. Any other mode
 * removes an entry and notifies the adapter. A nonzero code does nothing.
 */
package chat.listeners;

import android.util.Log;

import kk.d_2;
import kk.g_2;
import kk.q0_2;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.ui.FavActivity;

public final class FavChatCallback implements g_2 {
    public final FavActivity activity;
    public final int chatId;
    public final int mode;
    public final int userId;

    @Override // kk.g_2
    public final void m(d_2 call, Throwable th) {
        switch (this.mode) {
            case 0:
                onCancelError(call, th);
                return;
            default:
                onRetryError(call, th);
                return;
        }
    }

    @Override // kk.g_2
    public final void r(d_2 call, q0_2 response) {
        switch (this.mode) {
            case 0:
                // The response body is cast to ObjChat0; only code 0 leads to any change.
                if (((ObjChat0) response.b).getCode() == 0) {
                    int i = 0;
                    while (true) {
                        FavActivity favActivity = this.activity;
                        // The loop does not stop at the first match, so every item with this user
                        // id gets the stored chat id through setIsBan and its own adapter refresh.
                        if (i < favActivity.chatItems.size()) {
                            if (this.userId == ((ObjChat) favActivity.chatItems.get(i)).getIdUser()) {
                                ((ObjChat) favActivity.chatItems.get(i)).setIsBan(this.chatId);
                                favActivity.chatListView.getAdapter().e(i);
                            }
                            i++;
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
            default:
                // The int userId goes straight to remove and then to the adapter call as its first
                // argument, and the chat id appears only in the log line.
                if (((ObjChat0) response.b).getCode() == 0) {
                    FavActivity favActivity2 = this.activity;
                    favActivity2.chatItems.remove(this.userId);
                    Log.d("TAG", "remove = " + this.userId + " id_chat=" + this.chatId);
                    favActivity2.chatListView.getAdapter().a.e(this.userId, 1);
                    return;
                }
                return;
        }
    }

    private final void onCancelError(d_2 call, Throwable th) {
    }

    private final void onRetryError(d_2 call, Throwable th) {
    }

    /**
     * After the activity, the three ints become userId, chatId and mode, in that order.
     */
    public FavChatCallback(FavActivity favActivity, int i, int i2, int i3) {
        this.mode = i3;
        this.activity = favActivity;
        this.userId = i;
        this.chatId = i2;
    }
}
