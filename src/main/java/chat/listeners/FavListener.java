/*
 * Handles FavActivity's long-press, search, photo-pick and navigation events and the reply to the
 * new-posts request. A search submit clears flag5, empties the list and reloads through loadChats.
 * The new-posts reply appends items at the end, scrolls to the bottom when the list is near its
 * end, and sets flag5 again. Each reply, success or failure, stops the swipe-refresh spinner.
 */
package chat.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;
import app.chat.util.ChatTimeFormatter;
import app.chat.util.ChatSupport;

import results.ResultCallback;
import chat.ui.ChatActionListener;
import chat.ui.ChatDetailListener;
import chat.ui.ItemActionListener;
import holders.ChatHolder;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.run.R;
import search.QueryTextListener;

import java.util.Collection;
import java.util.List;

/**
 * FavActivity callbacks: item long click, search query, picked photos,
 * opening related message lists and the new-posts request.
 */
public final class FavListener implements ItemActionListener, ChatDetailListener, ApiCallback, ChatActionListener, QueryTextListener, ResultCallback {
    public final FavActivity activity;

    public FavListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View postId, ObjChat item) {
        Log.d("TAG", "onItemLongClick item = " + item.getMsg());
        new MessageMenuDialog(activity.context, activity.isAdmin, activity.isModerator, item,
                new ChatHolder(this.activity, item, postId, 22));
    }

    @Override
    public void onQueryTextChange(String newText) {
        Log.d("TAG", " newText=" + newText);
    }

    @Override
    public void onQueryTextSubmit(String query) {
        Log.d("TAG", " query=" + query);
        activity.searchQuery = query;
        ChatSupport.setTextIfPresent(activity.actionBar,
                app.chat.util.ChatSupport.getLocalizedString(R.string.sit30_chat_search, "search") + activity.searchQuery);
        activity.flag5 = Boolean.valueOf(false);
        // The old count is read before clear() so the adapter's a.e receives 0 and the number of
        // removed items; read after the clear, it would be 0.
        int size = activity.chatItems.size();
        activity.chatItems.clear();
        activity.chatListView.getAdapter().a.e(0, size);
        activity.loadChats(true, false);
    }

    @Override
    public void onActivityResult(Object result) {
        // A null or empty pick is ignored, so sendPhotos gets at least one Uri.
        List<Uri> uris = (List<Uri>) result;
        if ((uris == null || uris.size() <= 0)) return;
        FavActivity.sendPhotos(activity, uris);
    }

    @Override

    public void onDetail(ObjChat item) {
        // Opens a new FavActivity in tip 4 with the current post and staff flags; the tapped
        // item's getId() is passed as id_user.
        Intent i = new Intent(activity.context, FavActivity.class);
        i.putExtra("tip", 4);
        i.putExtra("title", app.chat.util.ChatSupport.getLocalizedString(R.string.sit30_chat_chat_all_tree_meiling, "chat_all_tree_meiling"));
        i.putExtra("name", "");
        i.putExtra("id_post", activity.postId);
        i.putExtra("id_user", item.getId());
        i.putExtra("is_admin", activity.isAdmin);
        i.putExtra("is_moderator", activity.isModerator);
        activity.startActivity(i);
    }

    @Override
    public void onChatAction(ObjChat item) {
        // Tip 5 differs from onDetail by passing the parent's name and the parent's id, so the new
        // screen is keyed to the item's parent instead of the item.
        Intent i = new Intent(activity.context, FavActivity.class);
        i.putExtra("tip", 5);
        i.putExtra("title", app.chat.util.ChatSupport.getLocalizedString(R.string.sit30_chat_chat_messsages_users, "chat_messsages_users"));
        i.putExtra("name", item.getNameParent());
        i.putExtra("id_post", activity.postId);
        i.putExtra("id_user", item.getIdParent());
        i.putExtra("is_admin", activity.isAdmin);
        i.putExtra("is_moderator", activity.isModerator);
        activity.startActivity(i);
    }

    @Override
    public void onFailure(ApiCall api, Throwable t) {
        Log.d("TAG", "onFailure = " + t.getMessage());
        // On failure flag5 is set again and the spinner stops, as after a successful reply.
        activity.flag5 = Boolean.valueOf(true);
        activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResponse(ApiCall api, ApiResponse response) {
        Object body = response.body;
        Log.d("TAG", "GetNewPosts onResponse  Size=" + ((List) body).size());
        List<ObjChat> chats = (List<ObjChat>) body;
        // A batch under 20 items sets flag4, which also decides the branch below for this same
        // batch.
        if (chats.size() < 20) {
            activity.flag4 = Boolean.valueOf(true);
        }
        if (chats.size() > 0) {
            // ensures ChatActivity is initialised
            int marker = ChatActivity.DEFAULT_MODE;
            ChatTimeFormatter.getInstance();
            activity.chatItems.addAll((Collection) body);
            activity.chatListView.getAdapter().d();
            if (activity.flag4) {
                // With flag4 set, the list scrolls to the end only when the last adapter index
                // minus layoutManager.I0() is at most 2: with 30 items and I0() at 27, 29 minus 27
                // is 2, so c0 gets 29.
                if (activity.chatListView.getAdapter().a() - 1 - activity.layoutManager.I0() <= 2) {
                    if (activity.pageOffset != 0) {
                        activity.pageOffset = activity.pageOffset + chats.size();
                    } else {
                        activity.pageOffset = chats.size() - 1;
                    }
                    RecyclerView recyclerView = activity.chatListView;
                    recyclerView.c0((recyclerView.getAdapter().a() - 1));
                } else {
                    // If the user is further up, nothing scrolls and pageOffset is left unchanged
                    // for this batch.
                    activity.chatListView.getAdapter().a();
                    Log.d("TAG", "mImaxCount=" + activity.pageOffset + " cnt=" + (activity.chatListView.getAdapter().a() - 1));
                }
            } else {
                // Without flag4, pageOffset grows by the batch size, or becomes size minus one
                // when it is still 0.
                if (activity.pageOffset != 0) {
                    activity.pageOffset = activity.pageOffset + chats.size();
                } else {
                    activity.pageOffset = chats.size() - 1;
                }
            }
        }
        activity.flag5 = Boolean.valueOf(true);
        activity.swipeRefresh.setRefreshing(false);
    }
}
