/*
 * Runs one of two jobs for a ChatActivity on its handler. Mode 0 polls for messages: while the
 * activity is resumed, it loads new ones once the first load is done and re-posts refreshRunnable
 * after 60000 ms, one minute. When the activity is not resumed, it removes itself from the
 * handler. Any other mode recomputes the floating button margin.
 */
package chat.listeners;

import app.chat.util.ChatUtils;
import net.quavilin.chat.ui.ChatActivity;

public final class DelayedTask implements Runnable {
    public final int mode;
    public final ChatActivity activity;

    public DelayedTask(ChatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                if (this.activity.resumed) {
                    if (this.activity.firstLoadDone) {
                        ChatActivity.loadNewMessages(this.activity);
                        ChatUtils.logDebug("ChatActivity", "Handlers  GetNewPosts");
                    }
                    ChatUtils.logDebug("ChatActivity", "Handlers Called on main thread");
                    this.activity.handler.postDelayed(this.activity.refreshRunnable, 60000);
                } else {
                    this.activity.handler.removeCallbacks(this);
                }

                break;

            case 1:
                ChatActivity.adjustFabMargin(this.activity);
                break;

            default:
                ChatActivity.adjustFabMargin(this.activity);
        }
    }
}
