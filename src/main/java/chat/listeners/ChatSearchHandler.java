/*
 * Handles long presses on messages, search submission, camera and document pick results, and API
 * replies for the ChatActivity it is bound to. Its kind selects a branch: in onActivityResult, 0
 * is a camera result and anything else a picked document; in the API callbacks, 3 is a data-change
 * reply, 4 a page of older messages and anything else the first page. The branches share the
 * activity's list state (chats, oldestId, newestId, selectionCount, hasMoreOld, hasMoreNew). The
 * first-page branch sets hasMoreOld and calls loadOlderMessages. The kind 4 branch reads and then
 * clears hasMoreOld, so the first older page is treated differently from later ones.
 */
package chat.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.firebase_auth_api.z6_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;
import results.ResultCallback;
import app.chat.util.ChatConfig;
import app.chat.util.ChatUtils;
import dialogs.AlertDialogParams;
import app.errors.ErrorHandler;
import search.QueryTextListener;
import app.chat.util.ChatSupport;

import recycler.RecyclerAdapter;

import chat.ui.ItemActionListener;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.run.R;

import okhttp3.Response;

public final class ChatSearchHandler implements ResultCallback, ItemActionListener, ApiCallback, QueryTextListener {
    /**
     * One field serves two meanings, depending on whether the instance is used for an activity
     * result or for an API call.
     */
    public final int kind;
    public final ChatActivity activity;

    public ChatSearchHandler(ChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemAction(View view, final ObjChat item) {
        ChatUtils.logDebug("ChatActivity", "onItemLongClick item = " + item.getId());
        // Moderators and admins get multi-select instead of the menu. The result of
        // u().m(itemHandler) is stored as actionMode only when none is active, so further long
        // presses just toggle more items.
        if (this.activity.isModerator.booleanValue() || this.activity.isAdmin.booleanValue()) {
            if (this.activity.actionMode == null) {
                this.activity.actionMode = this.activity.u().m(this.activity.itemHandler);
            }
            ChatActivity.toggleSelection(this.activity, item);
            return;
        }
        new MessageMenuDialog(this.activity.hostActivity, this.activity.isAdmin.booleanValue(), this.activity.isModerator.booleanValue(), item, new MessageActions(this.activity, item));
    }

    @Override
    public void onQueryTextChange(final String newText) {
        ChatUtils.logDebug("ChatActivity", " newText=" + newText);
    }

    @Override
    public void onQueryTextSubmit(String query) {
        ChatUtils.logDebug("ChatActivity", " query=" + query);
        // The search view is collapsed before FavActivity opens with tip 3 and the query. The
        // chat's own title is passed, not a search title.
        if (this.activity.searchItem != null) {
            this.activity.searchItem.collapseActionView();
        }
        Intent intent = new Intent(this.activity.hostActivity, FavActivity.class);
        intent.putExtra("tip", 3);
        intent.putExtra("search", query);
        intent.putExtra("title", this.activity.title);
        intent.putExtra("id_post", this.activity.postId);
        intent.putExtra("is_admin", this.activity.isAdmin);
        intent.putExtra("is_moderator", this.activity.isModerator);
        this.activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Boolean; the cast unboxes it, so a null result would throw. On
                // true the photo is read from camera.jpg in the tmp cache folder and passed as a
                // one-element list, the same path ChatItemHandler uses for picked photos.
                if ((Boolean) result) {
                    String cameraPath = ChatSupport.chatCacheDir("tmp/", Boolean.FALSE) + "camera.jpg";
                    ChatUtils.logDebug("ChatActivity", "ВСЕ ОК Камера " + cameraPath);
                    Uri resultUri = Uri.fromFile(new File(cameraPath));
                    if (resultUri != null) {
                        List<Uri> list = new ArrayList<>();
                        list.add(resultUri);
                        this.activity.showPhotoDialog(list);
                    }
                }
                return;
            default:
                Uri it = (Uri) result;
                if (it != null) {
                    // The fixed name file.pdf in the tmp folder is only a fallback. A unique temp
                    // file in the app cache normally replaces it, and if createTempFile throws,
                    // the fixed name is kept.
                    String g_filename = ChatSupport.chatCacheDir("tmp/", Boolean.FALSE) + "file.pdf";
                    File my_temf = ChatUtils.requireContext().getCacheDir();
                    try {
                        File image1 = File.createTempFile("file_", ".pdf", my_temf);
                        g_filename = image1.getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ChatUtils.logDebug("ChatActivity", "ВСЕ ОК  g_filename pdf=" + g_filename);
                    final z6_2 builder = new z6_2(this.activity.hostActivity);
                    AlertDialogParams params = (AlertDialogParams) builder.c;
                    params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_send_photo, "send_photo");
                    LayoutInflater inflater = this.activity.getLayoutInflater();
                    final LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.sit30_chat_chat_pdf_dialog, (ViewGroup) null);
                    params.view = dialogView;
                    final EditText input = (EditText) dialogView.findViewById(R.id.tVmsg);
                    TextView tvFile = (TextView) dialogView.findViewById(R.id.tvFile);
                    // The dialog states that one PDF file was chosen; a single Uri is handled per
                    // call.
                    tvFile.setText("Выбран " + 1 + " PDF файл.");
                    try {
                        // The document is copied to the local path before the dialog appears, so
                        // the send listener is given a file path rather than the Uri. If the
                        // stream cannot be opened this is logged and no dialog is shown.
                        InputStream iStream = this.activity.getContentResolver().openInputStream(it);
                        File gg_filename = new File(g_filename);
                        ChatSupport.copyStreamToFile(gg_filename, iStream);
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                        return;
                    }
                    // The send listener gets the message field and the path of the copied file,
                    // with kind 1. Cancel gets CancelDialogClickListener with kind 1.
                    builder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_send, "send"), new ChatDialogClickListener(this, input, g_filename, 1));
                    builder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_cancel, "cancel"), new CancelDialogClickListener(1));
                    builder.e();
                    builder.p();
                    return;
                }
                return;
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        switch (this.kind) {
            // Kind 3 shows a short "data not changed" toast without reporting. Kind 4 reports the
            // error, then still ends the refresh, sets scrollPending and calls scrollToFirstOnce,
            // so the list is positioned even when older messages fail to load. Other kinds only
            // report, so a failed first page never calls loadOlderMessages.
            case 3:
                Toast.makeText(this.activity.hostActivity, ChatSupport.getLocalizedString(R.string.sit30_chat_chat_not_change_data, "chat_not_change_data"), 0).show();
                return;
            case 4:
                ChatUtils.logDebug("ChatActivity", "onFailure = " + t.getMessage());
                ErrorHandler.handle(this.activity, t);
                this.activity.swipeRefresh.setRefreshing(false);
                this.activity.scrollPending = true;
                ChatActivity.scrollToFirstOnce(this.activity);
                this.activity.swipeRefresh.setRefreshing(false);
                return;
            default:
                ChatUtils.logDebug("ChatActivity", "onFailure = " + t.getMessage());
                ErrorHandler.handle(this.activity, t);
                return;
        }
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse data) {
        switch (this.kind) {
            case 3:
                Response response = data.raw;
                Object obj = data.body;
                // The body is read only when raw.isSuccessful() is set. Code 0 means the change was accepted
                // and chat info is reloaded; any other code, or an unset J, shows the same toast.
                if (response.isSuccessful()) {
                    if (((ObjChat0) obj).getCode() != 0) {
                        Toast.makeText(this.activity.hostActivity, ChatSupport.getLocalizedString(R.string.sit30_chat_chat_not_change_data, "chat_not_change_data"), 0).show();
                        return;
                    } else {
                        ChatActivity.loadChatInfo(this.activity);
                        return;
                    }
                }
                Toast.makeText(this.activity.hostActivity, ChatSupport.getLocalizedString(R.string.sit30_chat_chat_not_change_data, "chat_not_change_data"), 0).show();
                return;
            // Kind 4 handles a page of older messages.
            case 4:
                Response response2 = data.raw;
                Object obj2 = data.body;
                if (response2.isSuccessful()) {
                    this.activity.swipeRefresh.setRefreshing(false);
                    List<ObjChat> rows = (List) obj2;
                    ChatUtils.logDebug("ChatActivity", "GetOldPosts onResponse Size=" + rows.size());
                    // Rows are expected in ascending id order: oldestId takes the first row's id,
                    // or -1 for an empty page. newestId is only ever raised here, never lowered.
                    if (!rows.isEmpty()) {
                        this.activity.oldestId = rows.get(0).getId();
                    } else {
                        this.activity.oldestId = -1;
                    }
                    if (rows.size() > 0 && rows.get(rows.size() - 1).getId() > this.activity.newestId) {
                        this.activity.newestId = rows.get(rows.size() - 1).getId();
                    }
                    ChatUtils.logDebug("ChatActivity", "GetOldPosts mFirstId=" + this.activity.oldestId + " mLastId=" + this.activity.newestId);
                    // Fewer than 20 rows marks the oldest end as reached through loadingLast.
                    if (rows.size() < 20) {
                        this.activity.loadingLast = true;
                    }
                    // selectionCount holds an index, not a count; with no rows loaded yet it is
                    // set from this page alone. So 20 rows give 19, and 5 more rows then give 24.
                    int selectionCount = rows.size();
                    if (!this.activity.chats.isEmpty()) {
                        this.activity.selectionCount = this.activity.selectionCount + selectionCount;
                    } else {
                        this.activity.selectionCount = selectionCount - 1;
                    }
                    ChatConfig.getInstance();
                    // Older rows go to the front of the list. For the first older page, while
                    // hasMoreOld is still true, the whole adapter is refreshed. Later pages report
                    // only the inserted count through adapter.observable.
                    this.activity.chats.addAll(0, rows);
                    if (this.activity.hasMoreOld.booleanValue()) {
                        this.activity.chatList.getAdapter().notifyChanged();
                    } else {
                        RecyclerAdapter adapter = this.activity.chatList.getAdapter();
                        adapter.observable.notifyInserted(rows.size());
                    }
                    // Runs only for the first older page. If the first page was empty
                    // (hasMoreNew), a0 gets the last index. Otherwise it gets rows.size(), which
                    // is where the earlier first row now sits: 20 older rows in front of 20
                    // first-page rows put it at index 20.
                    if (this.activity.hasMoreOld.booleanValue()) {
                        if (this.activity.hasMoreNew.booleanValue()) {
                            ChatUtils.logDebug("ChatActivity", "is_first_load && is_first_load_empty");
                            this.activity.chatList.a0(this.activity.chatList.getAdapter().getCount() - 1);
                        } else {
                            this.activity.chatList.a0(rows.size());
                        }
                    }
                    // Cleared so later older pages take the insert-only path and skip the
                    // positioning above.
                    this.activity.hasMoreOld = false;
                    this.activity.scrollPending = true;
                    ChatActivity.scrollToFirstOnce(this.activity);
                    this.activity.swipeRefresh.setRefreshing(false);
                    ChatActivity.loadChatInfo(this.activity);
                    return;
                }
                // A non-2xx reply still ends the refresh and positions the list, like onFailure
                // for kind 4, but sets no ids.
                this.activity.swipeRefresh.setRefreshing(false);
                this.activity.scrollPending = true;
                ChatActivity.scrollToFirstOnce(this.activity);
                this.activity.swipeRefresh.setRefreshing(false);
                return;
            default:
                Response response3 = data.raw;
                Object obj3 = data.body;
                if (response3.isSuccessful()) {
                    List<ObjChat> rows2 = (List) obj3;
                    ChatUtils.logDebug("ChatActivity", "GetFirstPosts onResponse Size=" + rows2.size());
                    // The first page sets hasMoreOld so the next older page gets full positioning.
                    // hasMoreNew records whether this page was empty.
                    this.activity.hasMoreOld = true;
                    if (rows2.size() > 0) {
                        this.activity.hasMoreNew = false;
                        this.activity.oldestId = rows2.get(0).getId();
                    } else {
                        this.activity.hasMoreNew = true;
                        this.activity.oldestId = -1;
                    }
                    // A full page of 20 or more rows shows the new-messages badge and button.
                    if (rows2.size() >= 20) {
                        this.activity.newMessagesView.setVisibility(0);
                        this.activity.newMessageFab.f(true);
                    }
                    if (rows2.size() > 0) {
                        this.activity.newestId = rows2.get(rows2.size() - 1).getId();
                    } else {
                        this.activity.newestId = -1;
                    }
                    ChatUtils.logDebug("ChatActivity", "GetFirstPosts mLastId=" + this.activity.newestId);
                    // selectionCount becomes the index of the last loaded row: 20 rows give 19,
                    // and an empty page gives -1. Rows are appended without notifying the adapter
                    // before older messages are requested. A non-2xx reply does nothing, so no
                    // older page is requested.
                    this.activity.selectionCount = rows2.size() - 1;
                    ChatConfig.getInstance();
                    this.activity.chats.addAll(rows2);
                    ChatActivity.loadOlderMessages(this.activity);
                    ChatUtils.logDebug("ChatActivity", "mFirstId=" + this.activity.oldestId);
                    return;
                }
                return;
        }
    }
}
