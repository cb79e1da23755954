/*
 * Handles the server's reply to deleting one topic from PostActivity. A reply with code 0 shows
 * the removed toast and asks the activity to reload its topics. It also removes the deleted topic
 * from the adapter's current list right away by matching its id. An HTTP error, a nonzero code or
 * a network failure each show the same failed-to-delete toast and change nothing.
 */
package chat.listeners;

import android.widget.Toast;

import java.util.List;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;
import app.chat.util.ChatSupport;
import chat.ui.PostsAdapter;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.model.PostsDatum;
import net.quavilin.chat.ui.PostActivity;
import net.quavilin.run.R;

/**
 * The answer to deleting a topic (moved from app.util.ValueHolder kind 20): reloads the topics and drops the
 * deleted one from the list, or shows a long toast on failure.
 */
public final class DeletePostCallback implements ApiCallback {
    public final PostActivity activity;
    /**
     * The topic that was deleted. Only its id is used, to find its row in the adapter.
     */
    public final PostsDatum post;

    public DeletePostCallback(PostActivity activity, PostsDatum post) {
        this.activity = activity;
        this.post = post;
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        // The toast uses PostActivity's activity field as its context. The duration 1 is
        // Toast.LENGTH_LONG.
        Toast.makeText(this.activity.activity,
                ChatSupport.getLocalizedString(R.string.sit30_chat_failed_to_delete_chat, "failed_to_delete_chat"), 1).show();
        
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
            PostActivity postActivity = this.activity;
            if (response.isSuccessful()) {
                // The body is read as ObjChat0 only after HTTP success, and code 0 is the only
                // value treated as deleted.
                if (((ObjChat0) response.body).getCode() == 0) {
                    Toast.makeText(postActivity.activity, ChatSupport.getLocalizedString(R.string.sit30_chat_chat_removed, "chat_removed"), 1).show();
                    // The reload is requested first, and the row is also removed locally below.
                    postActivity.loadPosts();
                    PostsAdapter adapter = postActivity.chatAdapter;
                    PostsDatum removed = this.post;
                    // Rows are matched by id, not by object identity, so a reloaded copy of the
                    // same topic still matches.
                    int id = removed.getId();
                    List posts = adapter.posts;
                    int index = 0;
                    // Only the first matching post is removed. If no post matches, the
                    // list is left as it is.
                    for (PostsDatum datum : (List<PostsDatum>) posts) {
                        if (datum.getId() == id) {
                            // The int index selects List.remove by position, not by object. For
                            // example, a match at the third row removes index 2.
                            posts.remove(index);
                            adapter.notifyItemRangeRemoved(index, 1);
                            // Returning right after the removal ends the for-each loop, which
                            // would otherwise throw ConcurrentModificationException on its next
                            // step.
                            return;
                        }
                        index++;
                    }
                    return;
                }
                // HTTP success with a nonzero code, for example 1, counts as a failed delete.
                Toast.makeText(postActivity.activity,
                        ChatSupport.getLocalizedString(R.string.sit30_chat_failed_to_delete_chat, "failed_to_delete_chat"), 1).show();
            } else {
                // An HTTP error status shows the same toast as a nonzero code.
                Toast.makeText(postActivity.activity,
                        ChatSupport.getLocalizedString(R.string.sit30_chat_failed_to_delete_chat, "failed_to_delete_chat"), 1).show();
            }
            return;
    }
}
