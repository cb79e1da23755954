package listeners;

import android.widget.Toast;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.model.ObjPosts;
import net.quavilin.chat.ui.PostActivity;

/**
 * Answers of the topics screen's requests. Kind 1: the topics list (get_list_posts) fills the list, the
 * member's admin and moderator flags and the profile fields; a failure shows the loading error. Kind 0: a
 * topic's notification switch (set_status) reloads the list when it was accepted.
 */
public final class VersionStore<T> implements ApiCallback<T> {
    public final PostActivity activity;
    public final int kind;

    public VersionStore(PostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(ApiCall<T> call, ApiResponse<T> response) {
        PostActivity a = activity;
        if (kind == 0) {
            ObjChat0 reply = (ObjChat0) response.body;
            if (response.isSuccessful() && reply != null && reply.getCode() == 0) {
                a.loadPosts();
            } else {
                Toast.makeText(a, reply != null && reply.getError() != null ? reply.getError() : "", Toast.LENGTH_LONG).show();
            }
            return;
        }
        a.swipeRefresh.setRefreshing(false);
        ObjPosts posts = (ObjPosts) response.body;
        if (!response.isSuccessful() || posts == null || posts.getCode() != 0) {
            PostActivity.Companion.showLoadingError(a);
            return;
        }
        a.setPostsLoaded(true);
        a.setSignatureRequired(posts.getIsAdmin() == 1);
        a.setSignatureEnabled(posts.getIsModerator() == 1);
        PostActivity.chatName = posts.getMyName() != null ? posts.getMyName() : "";
        PostActivity.cityName = posts.getMyCity() != null ? posts.getMyCity() : "";
        PostActivity.showWeight = posts.isIsShowVes();
        PostActivity.showHeight = posts.isIsShowRost();
        PostActivity.signatureText = posts.getBottomText() != null ? posts.getBottomText() : "";
        a.chatList.clear();
        if (posts.getData() != null) {
            a.chatList.addAll(posts.getData());
        }
        a.chatAdapter.notifyDataSetChanged();
        // The action bar said "updating" while the list loaded; it shows the login again.
        if (a.actionBar != null) {
            a.actionBar.setText(a.getLogin() != null ? a.getLogin() : "");
        }
        a.updateEmptyState();
    }

    @Override
    public void onFailure(ApiCall<T> call, Throwable t) {
        activity.swipeRefresh.setRefreshing(false);
        if (kind == 1) {
            PostActivity.Companion.showLoadingError(activity);
        }
    }
}
