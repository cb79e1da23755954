/*
 * Runs one of two tasks on FavActivity, chosen by mode: polling for new posts, or the FAB margin
 * adjustment.
 */
package chat.listeners;

import android.util.Log;

import net.quavilin.chat.ui.FavActivity;

/**
 * mode 0: while the activity is visible, loads new posts (if enabled)
 * and reschedules itself every 60 seconds; otherwise stops.
 * Other modes call FavActivity.updateFabMargin.
 */
public final class PollRunnable implements Runnable {
    public final int mode;
    public final FavActivity activity;
    public PollRunnable(FavActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // While visible, new posts load when flag4 is set, and activity.refreshTask, not
                // this instance, is posted again after 60000 ms; once hidden, this runnable is
                // removed from the handler.
                if (activity.isVisible) {
                    if (activity.flag4) {
                        FavActivity.loadNewChats(activity);
                        Log.d("Handlers", "GetNewPosts");
                    }
                    Log.d("Handlers", "Called on main thread");
                    activity.handler.postDelayed(activity.refreshTask, 60000);
                } else {
                    activity.handler.removeCallbacks(this);
                }
                break;
            }
            // Mode 1 and any mode other than 0 share this same call.
            case 1: {
                FavActivity.adjustFabMargin(this.activity);
                break;
            }
            default: {
                FavActivity.adjustFabMargin(this.activity);
                break;
            }
        }
    }
}
