package points;

import android.app.ProgressDialog;

import net.quavilin.chat.ui.ChatActivity;

/** What the topic's points ranking (get_list_user_points) is shown for: the screen, topic, member's role and the loading dialog. */
public final class UserPointsLoader {
    public ChatActivity activity;
    public int postId;
    public boolean isAdmin;
    public boolean isModerator;
    public ProgressDialog progressDialog;
}
