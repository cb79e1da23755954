package support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.quavilin.chat.ui.PostActivity;

/** The topics screen's receiver of com.sit.sit30.newpost: a topic was added or changed, so the list reloads. */
public final class LoadUserTask extends BroadcastReceiver {
    public final PostActivity activity;
    public final int kind;

    public LoadUserTask(PostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadPosts();
    }
}
