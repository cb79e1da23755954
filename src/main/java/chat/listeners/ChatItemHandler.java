/*
 * Routes a ChatActivity's message taps, multi-select action mode, detail and parent-message
 * actions, photo results and several API replies through one listener object. It reads and writes
 * the activity's fields directly (actionMode, chats, selectionCount, newestId, firstLoadDone,
 * scrollPending), so these methods share the activity's list state. A tap either toggles a
 * selection, while action mode is active, or opens the message menu. In action mode, delete asks
 * for confirmation before anything is removed, and ending the mode clears every selection. The
 * kind given at construction decides which branch onResponse and onFailure run for an API reply.
 */
package chat.listeners;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.firebase_auth_api.z6_2;

import java.util.List;

import app.actionmode.ActionMode2;
import app.actionmode.ActionModeCallback;
import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;
import results.ResultCallback;
import app.chat.util.ChatConfig;
import app.chat.util.ChatUtils;
import dialogs.AlertDialogParams;
import app.errors.ErrorHandler;
import app.chat.util.ChatSupport;


import chat.ui.ChatActionListener;
import chat.ui.ChatAdapter;
import chat.ui.ChatDetailListener;
import chat.ui.ItemClickListener;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.model.ObjInfoChat;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.run.R;

import okhttp3.Response;

public final class ChatItemHandler implements ResultCallback, ItemClickListener, ApiCallback,
        ChatDetailListener, ChatActionListener, ActionModeCallback {
    /**
     * Fixed at construction, so one instance serves one request type: 2 handles the reply to a
     * sent message, 3 handles chat info, and any other value handles a batch of newer messages.
     */
    public final int kind;
    public final ChatActivity activity;

    public ChatItemHandler(ChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void ignoreFailure(ApiCall call, Throwable t) {

    }

    @Override
    public void onItemClick(View view, ObjChat item) {
        ChatUtils.logDebug("ChatActivity", "onItemClick item = " + item.getId());
        // While action mode is active a tap only toggles the item's selection. onDestroyActionMode
        // sets actionMode back to null, which returns taps to opening the menu.
        if (this.activity.actionMode != null) {
            ChatActivity.toggleSelection(this.activity, item);
            return;
        }
        // isAdmin and isModerator are Boolean objects unboxed with booleanValue(), so both must be
        // non-null here. MessageActions is bound to the same activity and item as the dialog.
        new MessageMenuDialog(this.activity.hostActivity, this.activity.isAdmin.booleanValue(), this.activity.isModerator.booleanValue(), item, new MessageActions(this.activity, item));
    }

    @Override
    public boolean onCreateActionMode(ActionMode2 mode, Menu menu) {
        // Supplies the menu shown while messages are selected; its delete item is handled in
        // onActionItemClicked.
        mode.getMenuInflater().inflate(R.menu.sit30_chat_menu_chat_select, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode2 mode, Menu menu) {
        return false;
    }

    @Override
    public void onActivityResult(Object object) {
        // The result is cast to a raw List without checking element types. A null or empty list
        // opens no photo dialog.
        List list = (List) object;
        if (list != null && list.size() > 0) {
            this.activity.showPhotoDialog(list);
        }
    }

    @Override
    public void onDetail(ObjChat item) {
        // Opens FavActivity with tip 4 for the tapped message itself: id_user is the message's own
        // id and name is empty. onChatAction differs only in using tip 5 and the parent's id and
        // name. Both pass the post id and the admin and moderator flags as Boolean extras.
        Intent intent = new Intent(this.activity.hostActivity, FavActivity.class);
        intent.putExtra("tip", 4);
        intent.putExtra("title", ChatSupport.getLocalizedString(R.string.sit30_chat_chat_all_tree_meiling, "chat_all_tree_meiling"));
        intent.putExtra("name", "");
        intent.putExtra("id_post", this.activity.postId);
        intent.putExtra("id_user", item.getId());
        intent.putExtra("is_admin", this.activity.isAdmin);
        intent.putExtra("is_moderator", this.activity.isModerator);
        this.activity.startActivity(intent);
    }

    @Override
    public void onChatAction(ObjChat item) {
        // Uses the parent fields of the item, so a message without a parent passes whatever
        // getIdParent and getNameParent return.
        Intent intent = new Intent(this.activity.hostActivity, FavActivity.class);
        intent.putExtra("tip", 5);
        intent.putExtra("title", ChatSupport.getLocalizedString(R.string.sit30_chat_chat_messsages_users, "chat_messsages_users"));
        intent.putExtra("name", item.getNameParent());
        intent.putExtra("id_post", this.activity.postId);
        intent.putExtra("id_user", item.getIdParent());
        intent.putExtra("is_admin", this.activity.isAdmin);
        intent.putExtra("is_moderator", this.activity.isModerator);
        this.activity.startActivity(intent);
    }

    @Override
    public boolean onActionItemClicked(ActionMode2 mode, MenuItem menuItem) {
        // Only the delete item is handled; any other id returns false and is left to other
        // handlers.
        if (menuItem.getItemId() != R.id.action_delete) {
            return false;
        }
        // The confirmation dialog is assembled through z6_2, whose c field is cast to
        // AlertDialogParams to set the title and message. Deletion runs only in DialogClickHandler
        // with kind 1, attached to the "yes" label; the "not" label gets a null listener.
        z6_2 builder = new z6_2(this.activity.hostActivity);
        AlertDialogParams params = (AlertDialogParams) builder.c;
        params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_chat_title_del_message, "chat_title_del_message");
        params.message = ChatSupport.getLocalizedString(R.string.sit30_chat_chat_question_del_message, "chat_question_del_message");
        builder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_yes, "yes"), new DialogClickHandler(this, 1));
        builder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_not, "not"), null);
        builder.e().show();
        // Returns true as soon as the dialog is shown, although nothing is deleted until the user
        // confirms.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode2 mode) {
        // The cast assumes chatList's adapter is a ChatAdapter. Only rows whose flag was set are
        // cleared and refreshed: if rows 2 and 5 were selected, exactly two notifyItemChanged
        // calls follow. actionMode is nulled last, after the list has been reset.
        ChatAdapter my = (ChatAdapter) this.activity.chatList.getAdapter();
        for (int index = 0; index < my.chats.size(); index++) {
            if (((ObjChat) my.chats.get(index)).getIsSelected()) {
                ((ObjChat) my.chats.get(index)).setIsSelected(false);
                my.notifyItemChanged(index);
            }
        }
        this.activity.actionMode = null;
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        // Kind 2 shows the send error with the throwable's message, which may be null. Kind 3
        // drops the failure silently. Every other kind reports it, sets scrollPending and stops
        // the refresh spinner, so a failed load of newer messages still ends the pull-to-refresh.
        switch (this.kind) {
            case 2: {
                String message = t.getMessage();
                this.activity.showSendError(message);
                return;
            }
            case 3:
                break;
            default:
                ChatUtils.logDebug("ChatActivity", "onFailure = " + t.getMessage());
                ErrorHandler.handle(this.activity, t);
                this.activity.scrollPending = true;
                this.activity.swipeRefresh.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse data) {
        switch (this.kind) {
            case 2: {
                Response response = data.raw;
                Object obj = data.body;
                // isSuccessful() is OkHttp's check for a 2xx status; the parsed body is read only
                // after it passes.
                if (response.isSuccessful()) {
                    if (obj != null) {
                        ObjChat0 loaderChatResponse = (ObjChat0) obj;
                        ChatUtils.logDebug("ChatActivity", "sendMessage  = " + loaderChatResponse.getCode());
                        // Codes 0 and 100 count as sent. Any other code shows the server's error
                        // text in a custom toast that is centered and long.
                        if (loaderChatResponse.getCode() != 0 && loaderChatResponse.getCode() != 100) {
                            String error = loaderChatResponse.getError();
                            ChatUtils.logDebug("ChatActivity", "actShowMessage");
                            View view = View.inflate(this.activity.hostActivity, R.layout.sit30_chat_toast_layout,
                                    (ViewGroup) this.activity.findViewById(R.id.toast_layout));
                            ((TextView) view.findViewById(R.id.text)).setText(error);
                            Toast toast = new Toast(this.activity.hostActivity);
                            toast.setGravity(17, 0, 0);
                            toast.setDuration(1);
                            toast.setView(view);
                            toast.show();
                        } else {
                            // Before the first load completes only a "sent" toast appears. After
                            // it completes, newer messages are fetched so the sent message appears
                            // in the list.
                            if (!this.activity.firstLoadDone) {
                                Toast.makeText(this.activity.hostActivity, ChatSupport.getLocalizedString(R.string.sit30_chat_chat_message_sent, "chat_message_sent"), 1).show();
                            } else {
                                ChatActivity.loadNewMessages(this.activity);
                            }
                            // On success the input, the saved draft under postId + "_msg" and the
                            // reply target are all cleared, and the reply panel is hidden.
                            this.activity.messageEdit.setText("");
                            ChatSupport.writeSetting(this.activity.postId + "_msg", "");
                            this.activity.replyChat = null;
                            this.activity.hideReplyPanel();
                            // Code 100 still counts as sent, with all the clearing above already
                            // done; a non-empty error text is shown only afterwards. For code 0
                            // the error text is compared too, so getError() must not return null.
                            if (loaderChatResponse.getCode() == 100 && !loaderChatResponse.getError().equals("")) {
                                this.activity.showSendError(loaderChatResponse.getError());
                            }
                        }
                    } else {
                        // A missing body, like an unset raw.isSuccessful() below, shows the send error with
                        // empty text.
                        this.activity.showSendError("");
                    }
                } else {
                    // Any non-2xx status shows the send error with empty text, the same as a
                    // missing body.
                    this.activity.showSendError("");
                }
                return;
            }
            case 3: {
                Response response = data.raw;
                Object obj = data.body;
                if (response.isSuccessful()) {
                    // The body is assumed non-null once the status is 2xx. A non-2xx reply changes
                    // nothing. Visibility 0 and 8 are View.VISIBLE and View.GONE; each favourites
                    // button is shown only when its flag is positive.
                    ObjInfoChat chatInfo = (ObjInfoChat) obj;
                    this.activity.chatInfo = chatInfo;
                    this.activity.usersCountView.setText(String.valueOf(chatInfo.getCntUsers()));
                    this.activity.notifyTextView.setText(String.valueOf(chatInfo.getNotyfUsers()));
                    if (chatInfo.getIsFavorites() > 0) {
                        this.activity.infoFab.setVisibility(0);
                    } else {
                        this.activity.infoFab.setVisibility(8);
                    }
                    if (chatInfo.getIsFavoritesAdmin() > 0) {
                        this.activity.infoAdminFab.setVisibility(0);
                    } else {
                        this.activity.infoAdminFab.setVisibility(8);
                    }
                    // The badge is only switched on here and never hidden, so a count of 0 leaves
                    // it as it was.
                    if (chatInfo.getCountNew() > 0) {
                        this.activity.newMessagesView.setVisibility(0);
                        this.activity.newMessageFab.f(true);
                        this.activity.newMessagesView.setText(String.valueOf(chatInfo.getCountNew()));
                    }
                    // mMenu is null until the options menu exists; then the alarm item is left
                    // untouched. Notify state 1 shows the "on" icon with the "turn off" title; any
                    // other value shows the "off" icon with the "turn on" title.
                    if (this.activity.mMenu != null) {
                        this.activity.mMenu.findItem(R.id.action_alarm).setVisible(true);
                        if (chatInfo.getNotyfEnabled() == 1) {
                            this.activity.mMenu.findItem(R.id.action_alarm).setIcon(this.activity.getResources().getDrawable(R.drawable.sit30_chat_ic_alarm_msg_on));
                            this.activity.mMenu.findItem(R.id.action_alarm).setTitle(ChatSupport.getLocalizedString(R.string.sit30_chat_chat_off_notif, "chat_off_notif"));
                        } else {
                            this.activity.mMenu.findItem(R.id.action_alarm).setIcon(this.activity.getResources().getDrawable(R.drawable.sit30_chat_ic_alarm_msg_off));
                            this.activity.mMenu.findItem(R.id.action_alarm).setTitle(ChatSupport.getLocalizedString(R.string.sit30_chat_chat_on_notif, "chat_on_notif"));
                        }
                    }
                }
                return;
            }
            default: {
                Response response = data.raw;
                Object obj = data.body;
                // Default kind: a batch of newer messages to append at the end of the list.
                if (response.isSuccessful()) {
                    if (obj != null) {
                        List<ObjChat> rows = (List) obj;
                        ChatUtils.logDebug("ChatActivity", "GetNewPosts onResponse  Size=" + rows.size());
                        if (rows.size() > 0) {
                            // newestId takes the last row's id, so rows are expected in ascending
                            // id order.
                            this.activity.newestId = rows.get(rows.size() - 1).getId();
                        }
                        // A batch of fewer than 20 rows marks the newest end as reached by setting
                        // firstLoadDone, which also changes how later sends are handled.
                        if (rows.size() < 20) {
                            this.activity.firstLoadDone = true;
                        }
                        if (rows.size() > 0) {
                            // Skip the batch when its first message is already in the list
                            boolean isExist = false;
                            try {
                                // Only the first row's id is compared with the loaded list. If it
                                // is already present the whole batch is dropped; a repeated reply
                                // for the same range adds nothing. An exception during the scan is
                                // reported and the batch is treated as new.
                                int lastId = rows.get(0).getId();
                                int i = 0;
                                while (true) {
                                    if (i >= this.activity.chats.size()) {
                                        break;
                                    } else if (((ObjChat) this.activity.chats.get(i)).getId() != lastId) {
                                        i++;
                                    } else {
                                        isExist = true;
                                        break;
                                    }
                                }
                            } catch (Exception ex) {
                                ChatUtils.reportError(ex);
                            }
                            if (!isExist) {
                                ChatConfig.getInstance();
                                // ChatConfig.getInstance() is called without using its result
                                // before the rows are appended and the adapter is refreshed.
                                this.activity.chats.addAll(rows);
                                this.activity.chatList.getAdapter().notifyChanged();
                                if (this.activity.firstLoadDone) {
                                    // cntUnread is the index of the last item after appending. If
                                    // the value from layoutManager.I0() is at most 1 below it,
                                    // selectionCount advances and chatList.c0 gets the last index.
                                    // Otherwise the badge shows last index minus selectionCount:
                                    // with 30 items (index 29) and selectionCount 24 it shows 5.
                                    int cntUnread = this.activity.chatList.getAdapter().getCount() - 1;
                                    ChatUtils.logDebug("ChatActivity", " CNT" + (cntUnread - this.activity.layoutManager.I0()));
                                    if (cntUnread - this.activity.layoutManager.I0() <= 1) {
                                        int unreadCount = rows.size();
                                        if (this.activity.selectionCount != 0) {
                                            this.activity.selectionCount = this.activity.selectionCount + unreadCount;
                                        } else {
                                            // A selectionCount of 0 is treated as unset and
                                            // becomes the batch's last index, so 3 rows give 2.
                                            // Otherwise the batch size is added: 24 plus 5 rows
                                            // gives 29.
                                            this.activity.selectionCount = unreadCount - 1;
                                        }
                                        this.activity.chatList.c0(this.activity.chatList.getAdapter().getCount() - 1);
                                    } else {
                                        this.activity.newMessagesView.setText(String.valueOf((this.activity.chatList.getAdapter().getCount() - 1) - this.activity.selectionCount));
                                        ChatUtils.logDebug("ChatActivity", "mImaxCount=" + this.activity.selectionCount + " cnt=" + (this.activity.chatList.getAdapter().getCount() - 1));
                                        this.activity.newMessagesView.setVisibility(0);
                                        this.activity.newMessageFab.f(true);
                                    }
                                } else {
                                    // Before the first load is done only selectionCount advances,
                                    // by the same rule, with no scrolling or badge.
                                    int cnt = rows.size();
                                    if (this.activity.selectionCount != 0) {
                                        this.activity.selectionCount = this.activity.selectionCount + cnt;
                                    } else {
                                        this.activity.selectionCount = cnt - 1;
                                    }
                                }
                            }
                        }
                    }
                    // A 2xx reply, even with a null or empty body, ends the refresh and reloads
                    // chat info. A non-2xx reply below ends the refresh but does not reload chat
                    // info.
                    this.activity.scrollPending = true;
                    this.activity.swipeRefresh.setRefreshing(false);
                    ChatActivity.loadChatInfo(this.activity);
                    return;
                }
                this.activity.scrollPending = true;
                this.activity.swipeRefresh.setRefreshing(false);
                return;
            }
        }
    }
}
