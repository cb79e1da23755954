package listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.quavilin.chat.ui.ChatActivity;

/**
 * Broadcasts for an open topic. Kind 0 (net.quavilin.calories.newchat): a new message in this topic loads
 * the new messages and marks the ordered broadcast as seen (result extra "new"), so no notification is
 * posted for it; other topics are left to the notification. Kind 1 (CLOSE_CHAT_ACTIVITY): closes the screen.
 */
public final class ChatBroadcastReceiver extends BroadcastReceiver {
    public final ChatActivity activity;
    public final int kind;

    public ChatBroadcastReceiver(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 1) {
            activity.finish();
            return;
        }
        if (intent.getIntExtra("id_post", -1) != activity.postId) {
            return;
        }
        ChatActivity.loadNewMessages(activity);
        if (isOrderedBroadcast()) {
            Bundle extras = getResultExtras(true);
            extras.putInt("new", activity.postId);
            setResultExtras(extras);
        }
    }
}
