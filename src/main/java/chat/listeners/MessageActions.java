/*
 * Carries out the action chosen in the message menu for one chat message of ChatActivity. Each
 * action code runs its own branch. Some act directly: reply, copy, share, open the user's media
 * list, report, or start a private chat. The others build a confirmation dialog whose "yes" button
 * gets a listener holding this object and a mode. Edit, delete, block, ban and both pin toggles
 * wait for that confirmation. The ban and pin toggles read the message's current flag, so the
 * dialog always offers the opposite state.
 */
package chat.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.ItemSelectionListener;
import app.chat.util.ChatSupport;
import app.chat.util.ChatUtils;
import app.net.interceptors.ChatApiProvider;
import base.ContextHolder2;
import com.google.android.gms.internal.firebase_auth_api.z6_2;
import dialogs.AlertDialogParams;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.run.R;
import report.ReportDialog;

/**
 * The message menu's actions on one message of ChatActivity (moved from app.util.ValueHolder kind 19).
 * data is the message, extra the activity.
 */
public final class MessageActions implements ItemSelectionListener {
    /**
     * The ChatActivity, kept as Object and cast back on each selection.
     */
    public final Object extra;
    /**
     * The ObjChat message the menu was opened for. The dialog listeners receive this object and
     * can reach the message through it.
     */
    public final Object data;

    public MessageActions(ChatActivity activity, ObjChat item) {
        this.extra = activity;
        this.data = item;
    }

    /**
     * Action codes match the menu rows wired in the chat menu constructor: 1 reply, 2 copy, 3
     * edit, 4 delete, 5 ban toggle, 6 share, 7 media list, 8 report, 9 block, 10 private chat, 11
     * info pin toggle and 12 admin pin toggle.
     */
    @Override
    public void onItemSelected(int action) {
        ObjChat chat = (ObjChat) this.data;
        ChatActivity chatActivity = (ChatActivity) this.extra;
        // Each code is tested in a separate if, not else-if. Since the codes are distinct, only
        // one branch ever runs for a given action.
        if (action == 1) {
            chatActivity.showReplyTo(chat);
        }
        if (action == 2) {
            ((ClipboardManager) chatActivity.getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("label", chat.getMsg()));
        }
        if (action == 3) {
            // The edit dialog's field is prefilled with the current text. The same EditText is
            // handed to the save listener so the edited text can be read when Save is tapped.
            z6_2 builderHolder = new z6_2(chatActivity);
            AlertDialogParams params = (AlertDialogParams) builderHolder.c;
            params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_chat_change_messge, "chat_change_messge");
            EditText text = new EditText(chatActivity);
            // -1 by -1 is MATCH_PARENT in both directions.
            text.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            text.setText(chat.getMsg());
            params.view = text;
            builderHolder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_save, "save"), new DialogClickListener(0, this, text));
            builderHolder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_cancel, "cancel"), null);
            builderHolder.e().show();
        }
        if (action == 4) {
            z6_2 builderHolder = new z6_2(chatActivity);
            AlertDialogParams params = (AlertDialogParams) builderHolder.c;
            params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_vnimanie, "vnimanie");
            params.message = ChatSupport.getLocalizedString(R.string.sit30_chat_chat_delete_message, "chat_delete_message");
            // Delete and block share one listener class: mode 0 here and mode 1 under action 9.
            builderHolder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_yes, "yes"), new BlockClickListener(this, 0));
            builderHolder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_not, "not"), null);
            builderHolder.e().show();
        }
        if (action == 5) {
            // For example, isBan 1 gives ban 0 and the restore question, while isBan 0 or 2 gives
            // ban 1 and the ban question.
            int ban;
            // The ban dialog always proposes the opposite of the current state. A banned message
            // (1) asks to restore, and anything else asks to ban.
            if (chat.getIsBan() == 1) {
                ban = 0;
            } else {
                ban = 1;
            }
            z6_2 builderHolder = new z6_2(chatActivity);
            AlertDialogParams params = (AlertDialogParams) builderHolder.c;
            params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_chat_message, "chat_message");
            String restoreText = ChatSupport.getLocalizedString(R.string.sit30_chat_chat_restore_user, "chat_restore_user");
            params.message = ban == 1 ? ChatSupport.getLocalizedString(R.string.sit30_chat_chat_ban_user, "chat_ban_user") : restoreText;
            // BanClickListener's third argument picks what is toggled: 0 here for the ban, 1 for
            // the info pin and 2 for the admin pin. The second argument is the target state.
            builderHolder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_yes, "yes"), new BanClickListener(this, ban, 0));
            builderHolder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_not, "not"), null);
            builderHolder.e().show();
        }
        if (action == 6) {
            // The shared text is the chat's base address followed by postId and the message id.
            // For example, post 12 and message 345 end in /12/345.
            String link = "https://chat.example/chat/" + chatActivity.postId + "/" + chat.getId();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", link);
            Intent chooser = Intent.createChooser(intent,
                    ChatSupport.getLocalizedString(R.string.sit30_chat_share_screenshot, "share_screenshot"));
            // The chooser is started only when some activity can take the SEND intent. Otherwise
            // the tap does nothing.
            if (intent.resolveActivity(chatActivity.getPackageManager()) != null) {
                chatActivity.startActivity(chooser);
            }
        }
        if (action == 7) {
            Intent intent = new Intent(chatActivity, FavActivity.class);
            // FavActivity opens in list type 2 for this message's author. It gets the post id and
            // the caller's admin and moderator flags so the list can offer the same rights.
            intent.putExtra("tip", 2);
            intent.putExtra("title", ChatSupport.getLocalizedString(R.string.sit30_chat_all_msg_photo, "all_msg_photo"));
            intent.putExtra("name", chat.getName());
            intent.putExtra("id_post", chatActivity.postId);
            intent.putExtra("id_user", chat.getIdUser());
            intent.putExtra("is_admin", chatActivity.isAdmin);
            intent.putExtra("is_moderator", chatActivity.isModerator);
            chatActivity.startActivity(intent);
        }
        if (action == 8) {
            // A ReportDialog is constructed for the message, and the instance is not kept here.
            new ReportDialog(chatActivity, chat);
        }
        if (action == 9) {
            z6_2 builderHolder = new z6_2(chatActivity);
            AlertDialogParams params = (AlertDialogParams) builderHolder.c;
            params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_block_user, "block_user");
            params.message = ChatSupport.getLocalizedString(R.string.sit30_chat_are_you_sure_you_want_to_block_user,
                    "are_you_sure_you_want_to_block_user");
            builderHolder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_yes, "yes"), new BlockClickListener(this, 1));
            builderHolder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_not, "not"), null);
            builderHolder.e().show();
        }
        if (action == 10) {
            ChatActivity activity = chatActivity;
            boolean isAdmin = chatActivity.isAdmin;
            boolean isModerator = chatActivity.isModerator;
            // The install id and auth token are read at the moment of the tap, like the other chat
            // requests.
            String userKey = ChatUtils.getInstanceId(activity);
            String clientKey = ChatUtils.loadAuthToken();
            // The reply goes to a callback holding the activity, the message, both role flags and
            // mode 0.
            ChatApiProvider.getApi().addPrivateChat(userKey, clientKey, chat.getIdUser())
                    .enqueue(new ChatResponseCallback(activity, chat, isAdmin, isModerator, 0));
        }
        if (action == 11) {
            int add;
            // The pin toggle works like the ban toggle: 1 offers removal, and any other value
            // offers adding. Codes 11 and 12 differ only in the flag read and the listener mode.
            if (chat.getIsInfoFavorites() == 1) {
                add = 0;
            } else {
                add = 1;
            }
            z6_2 builderHolder = new z6_2(chatActivity);
            AlertDialogParams params = (AlertDialogParams) builderHolder.c;
            params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_chat_message, "chat_message");
            String removeText = ChatSupport.getLocalizedString(R.string.sit30_chat_are_you_want_remove_message_from_info_list,
                    "are_you_want_remove_message_from_info_list");
            // For example, isInfoFavorites 1 gives add 0 and the remove question, while any other
            // value gives add 1 and the add question.
            params.message = add == 1
                    ? ChatSupport.getLocalizedString(R.string.sit30_chat_are_you_add_message_to_info_list, "are_you_add_message_to_info_list")
                    : removeText;
            builderHolder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_yes, "yes"), new BanClickListener(this, add, 1));
            builderHolder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_not, "not"), null);
            builderHolder.e().show();
        }
        if (action == 12) {
            int add;
            // The admin pin reads isFavoritesAdmin instead of isInfoFavorites but shows the same
            // add and remove texts as the info pin.
            if (chat.getIsFavoritesAdmin() == 1) {
                add = 0;
            } else {
                add = 1;
            }
            z6_2 builderHolder = new z6_2(chatActivity);
            AlertDialogParams params = (AlertDialogParams) builderHolder.c;
            params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_chat_message, "chat_message");
            String removeText = ChatSupport.getLocalizedString(R.string.sit30_chat_are_you_want_remove_message_from_info_list,
                    "are_you_want_remove_message_from_info_list");
            params.message = add == 1
                    ? ChatSupport.getLocalizedString(R.string.sit30_chat_are_you_add_message_to_info_list, "are_you_add_message_to_info_list")
                    : removeText;
            builderHolder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_yes, "yes"), new BanClickListener(this, add, 2));
            builderHolder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_not, "not"), null);
            builderHolder.e().show();
        }
    }
}
