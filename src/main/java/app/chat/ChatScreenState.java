package app.chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.internal.firebase_auth_api.z6_2;

/**
 * What the topic's points ranking (get_list_user_points) is shown for: the screen, topic, member's role and the
 * loading dialog; the answer (chat.listeners.UserListCallback kind 10) keeps the ranking dialog here.
 */
public final class ChatScreenState {
    public Activity activity;
    public int postId;
    public boolean isAdmin;
    public boolean isModerator;
    public ProgressDialog progressDialog;
    public z6_2 dialogBuilder;
    public LinearLayout contentView;
    public ListView listView;
}
