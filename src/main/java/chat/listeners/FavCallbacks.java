/*
 * Receives FavActivity events: item taps, a camera result, and replies to three API calls, with
 * mode picking which reply handling applies. Loading is chained: the first-posts reply appends
 * items and then calls loadOldChats. That call's reply prepends older items, scrolls, sets flag5
 * again and adds a PagingScrollListener once. All handlers read and write the activity's shared
 * fields, such as chatItems, pageOffset, lastChatId and the flag fields, so the order of replies
 * matters.
 */
package chat.listeners;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;
import app.chat.util.ChatTimeFormatter;
import app.chat.util.ChatUtils;
import app.chat.util.ChatSupport;

import results.ResultCallback;
import chat.ui.ItemClickListener;
import holders.ChatHolder;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.run.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Dispatched by `mode`:
 *   1 — send message result
 *   2 — older posts loaded
 *   other — first posts loaded
 */
public final class FavCallbacks implements ItemClickListener, ApiCallback, ResultCallback {
    public final int mode;
    public final FavActivity activity;

    public FavCallbacks(FavActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(View postId, ObjChat item) {
        // The ChatHolder carries the activity, the tapped message, the clicked view and mode 22
        // into the menu.
        Log.d("TAG", "onItemClick item = " + item.getId());
        // The MessageMenuDialog is built only for its constructor's effects and is not kept.
        new MessageMenuDialog(activity.context, activity.isAdmin, activity.isModerator, item,
                new ChatHolder(this.activity, item, postId, 22));
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is unboxed, so it must be a non-null Boolean; false does nothing.
        Boolean isAllow = (Boolean) result;
        if (isAllow) {
            // The captured photo is read from camera.jpg under the chat cache's tmp/ directory and
            // sent as a one-item list through the same sendPhotos path used for picked photos.
            String dir = ChatSupport.chatCacheDir("tmp/", false);
            String photoPath = dir + "camera.jpg";
            ChatUtils.logDebug("FavActivity", "ВСЕ ОК Камера " + photoPath);
            File file = new File(photoPath);
            Uri photoUri = Uri.fromFile(file);
            if (photoUri != null) {
                List<Uri> uris = new ArrayList<>();
                uris.add(photoUri);
                FavActivity.sendPhotos(activity, uris);
            }
        }
    }

    @Override
    public void onFailure(ApiCall api, Throwable t) {
        switch (mode) {
            case 1: {
                // A failed send puts the draft back through restoreDraftOnError.
                FavActivity.restoreDraftOnError(this.activity);
                return;
            }
            case 2: {
                FavActivity activity = this.activity;
                // An older-posts failure still clears the spinner and sets flag5, and the
                // PagingScrollListener is added once, with flag6 cleared so later calls do not add
                // another.
                activity.swipeRefresh.setRefreshing(false);
                Log.d("TAG", "onFailure = " + t.getMessage());
                activity.flag5 = Boolean.valueOf(true);
                if (activity.flag6) {
                    activity.flag6 = Boolean.valueOf(false);
                    activity.chatListView.h(new PagingScrollListener(activity, 1));
                }
                activity.swipeRefresh.setRefreshing(false);
                break;
            }
            default: {
                Log.d("TAG", "onFailure = " + t.getMessage());
                return;
            }
        }
    }

    @Override
    public void onResponse(ApiCall api, ApiResponse response) {
        int mode = this.mode;
        FavActivity activity = this.activity;
        switch (mode) {
            case 1: {
                okhttp3.Response raw = response.raw;
                Object body = response.body;
                // A send counts as done only with an HTTP success, a non-null body and code 0;
                // each other outcome restores the draft.
                if (raw.isSuccessful()) {
                    if (body != null) {
                        ObjChat0 result = (ObjChat0) body;
                        ChatUtils.logDebug("FavActivity", "sendMessage  = " + result.getCode());
                        if (result.getCode() == 0) {
                            // When flag4 is false a toast confirms the send; otherwise
                            // loadNewChats is called instead.
                            if (!activity.flag4) {
                                Toast.makeText(activity.context, app.chat.util.ChatSupport.getLocalizedString(R.string.sit30_chat_chat_message_sent, "chat_message_sent"), Toast.LENGTH_LONG).show();
                            } else {
                                FavActivity.loadNewChats(activity);
                            }
                            // After success the text field, the draft stored under postId plus
                            // _msg, and the reply target are cleared and the reply bar is hidden.
                            activity.messageEditText.setText("");
                            ChatSupport.writeSetting(activity.postId + "_msg", "");
                            activity.replyChat = null;
                            activity.hideReplyBar();
                        } else {
                            FavActivity.restoreDraftOnError(activity);
                        }
                        return;
                    }
                    FavActivity.restoreDraftOnError(activity);
                    return;
                }
                FavActivity.restoreDraftOnError(activity);
                return;
            }
            case 2: {
                activity.swipeRefresh.setRefreshing(false);
                Object body = response.body;
                Log.d("TAG", "GetOldPosts onResponse Size=" + ((List) body).size());
                List<ObjChat> chats = (List<ObjChat>) body;
                if (chats.size() > 0) {
                    // lastChatId takes the id of the first returned item, or -1 for an empty
                    // batch.
                    activity.lastChatId = chats.get(0).getId();
                } else {
                    activity.lastChatId = -1;
                }
                if (chats.size() < 20) {
                    activity.flag3 = Boolean.valueOf(true);
                }
                // pageOffset starts at size minus one and then grows by each batch size: 20 items
                // from 0 give 19, then another 20 give 39.
                if (activity.pageOffset != 0) {
                    activity.pageOffset = activity.pageOffset + chats.size();
                } else {
                    activity.pageOffset = chats.size() - 1;
                }
                // ensures ChatActivity is initialised
                int marker = ChatActivity.DEFAULT_MODE;
                ChatTimeFormatter.getInstance();
                // Older items go in at index 0, ahead of the ones already loaded.
                activity.chatItems.addAll(0, (Collection) body);
                // flag1 is set by the first-posts reply and cleared below, so the first older
                // batch calls the adapter's d() and scrolls, while later batches call a.d with the
                // inserted count.
                if (activity.flag1) {
                    activity.chatListView.getAdapter().d();
                } else {
                    activity.chatListView.getAdapter().a.d(chats.size());
                }
                if (activity.flag1) {
                    // flag2 marks an empty first load: then a0 gets the adapter's a() minus one;
                    // otherwise it gets chats.size(), the index of the first item that was present
                    // before the insert.
                    if (activity.flag2) {
                        Log.d("TAG", "is_first_load && is_first_load_empty");
                        RecyclerView recyclerView = activity.chatListView;
                        recyclerView.a0(recyclerView.getAdapter().a() - 1);
                    } else {
                        activity.chatListView.a0(chats.size());
                    }
                }
                activity.flag1 = Boolean.valueOf(false);
                activity.flag5 = Boolean.valueOf(true);
                if (activity.flag6) {
                    activity.flag6 = Boolean.valueOf(false);
                    activity.chatListView.h(new PagingScrollListener(activity, 1));
                }
                activity.swipeRefresh.setRefreshing(false);
                break;
            }
            default: {
                // GetFirstPosts onResponse
                Object body = response.body;
                Log.d("TAG", "GetFirstPosts onResponse Size=" + ((List) body).size());
                // The first batch sets flag1, records in flag2 whether it was empty, and sets
                // pageOffset to size minus one, so 20 items give 19 and an empty batch gives -1.
                activity.flag1 = Boolean.valueOf(true);
                List<ObjChat> chats = (List<ObjChat>) body;
                if (chats.size() > 0) {
                    activity.flag2 = Boolean.valueOf(false);
                    activity.lastChatId = chats.get(0).getId();
                } else {
                    activity.flag2 = Boolean.valueOf(true);
                    activity.lastChatId = -1;
                }
                if (chats.size() < 20) {
                    activity.flag4 = Boolean.valueOf(true);
                }
                activity.pageOffset = chats.size() - 1;
                activity.chatItems.addAll((Collection) body);
                // Loading older posts starts right after the first batch is appended, and its
                // reply is handled by the mode 2 branch.
                FavActivity.loadOldChats(activity);
                Log.d("TAG", "mFirstId=" + activity.lastChatId);
                return;
            }
        }
    }
}
