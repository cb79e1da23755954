/*
 * Builds an action menu for one chat message in a dialog and shows it at the bottom of the screen.
 * The constructor inflates the menu layout and labels every row. It gives each row an
 * ActionClickListener built with this object and a fixed action code, then hides the rows that the
 * caller's role flags or the message's flags do not allow. The listener passed in is kept in data
 * and the built Dialog in extra, so the click listeners, which hold this object, can reach both
 * once construction ends. Nothing is shown when the hosting activity is already finishing.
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
 * The chat message menu dialog (moved from app.util.ValueHolder's menu constructor, event 26). data is the
 * listener told the tapped row's action code, extra the shown dialog.
 */
public final class MessageMenuDialog {
    public Object data;
    /**
     * Assigned only after the rows' click listeners exist. A tap can only come after show(), and
     * by then this field holds the dialog.
     */
    public Object extra;

    /**
     * Builds and shows the chat message menu. Each row tap reports the action code that
     * onItemSelected on the listener in data handles. The dialog is kept in extra.
     */
    public MessageMenuDialog(ContextHolder2 context, boolean isAdmin, boolean isModerator, ObjChat model, ItemSelectionListener listener) {
        this.data = listener;
        z6_2 builderHolder = new z6_2(context);
        AlertDialogParams params = (AlertDialogParams) builderHolder.c;
        params.title = "";
        // Inflated with no parent; the layout reaches the dialog through params.view further down.
        View dialogView = (LinearLayout) context.getLayoutInflater().inflate(R.layout.sit30_chat_dialog_chat_menu, null);
        LinearLayout ll_root = (LinearLayout) dialogView.findViewById(R.id.ll_root);
        LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.v_add);
        LinearLayout ll_reply = (LinearLayout) dialogView.findViewById(R.id.action_reply);
        TextView tv_reply = (TextView) dialogView.findViewById(R.id.tv_action_reply);
        LinearLayout ll_copy = (LinearLayout) dialogView.findViewById(R.id.action_copy);
        TextView tv_copy = (TextView) dialogView.findViewById(R.id.tv_action_copy);
        LinearLayout ll_change = (LinearLayout) dialogView.findViewById(R.id.action_chat_change);
        TextView tv_change = (TextView) dialogView.findViewById(R.id.tv_action_chat_change);
        LinearLayout ll_share = (LinearLayout) dialogView.findViewById(R.id.action_chat_share);
        TextView tv_share = (TextView) dialogView.findViewById(R.id.tv_action_chat_share);
        LinearLayout ll_screenshot = (LinearLayout) dialogView.findViewById(R.id.action_all_msg_photo);
        TextView tv_screenshot = (TextView) dialogView.findViewById(R.id.tv_action_all_msg_photo);
        LinearLayout ll_report = (LinearLayout) dialogView.findViewById(R.id.action_report);
        TextView tv_report = (TextView) dialogView.findViewById(R.id.tv_action_report);
        LinearLayout ll_pinned = (LinearLayout) dialogView.findViewById(R.id.action_pin_information);
        TextView tv_pinned = (TextView) dialogView.findViewById(R.id.tv_action_pin_information);
        LinearLayout ll_pinnedw = (LinearLayout) dialogView.findViewById(R.id.action_pin_warning);
        TextView tv_pinnedw = (TextView) dialogView.findViewById(R.id.tv_action_pin_warning);
        LinearLayout ll_delete = (LinearLayout) dialogView.findViewById(R.id.action_delete_record);
        TextView tv_delete = (TextView) dialogView.findViewById(R.id.tv_action_delete_record);
        LinearLayout ll_ban = (LinearLayout) dialogView.findViewById(R.id.action_ban);
        TextView tv_ban = (TextView) dialogView.findViewById(R.id.tv_action_ban);
        LinearLayout ll_block_user = (LinearLayout) dialogView.findViewById(R.id.action_block_user);
        TextView tv_block_user = (TextView) dialogView.findViewById(R.id.tv_action_block_user);
        LinearLayout ll_write = (LinearLayout) dialogView.findViewById(R.id.action_write_private_message);
        TextView tv_write = (TextView) dialogView.findViewById(R.id.tv_action_write_private_message);
        tv_reply.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_reply, "reply"));
        tv_copy.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_copy, "copy"));
        tv_change.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_chat_change, "chat_change"));
        tv_share.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_chat_share, "chat_share"));
        tv_screenshot.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_all_msg_photo, "all_msg_photo"));
        // This label and the ban and admin pin labels set here are provisional. Whenever those
        // rows end up visible, the role checks below replace their text with a state-dependent
        // label.
        tv_pinned.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_pin_to_information_list, "pin_to_information_list"));
        tv_pinnedw.setText("Admin - " + ChatSupport.getLocalizedString(R.string.sit30_chat_pin_to_information_list, "pin_to_information_list"));
        tv_report.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_report, "report"));
        tv_delete.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_delete_record, "delete_record"));
        tv_ban.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_ban, "ban"));
        tv_block_user.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_block_user, "block_user"));
        tv_write.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_write_private_message, "write_private_message"));
        // Action codes are fixed per row and are not in screen order: reply 1, copy 2, change 3,
        // delete 4, ban 5, share 6, screenshot 7, report 8, block 9, private message 10, info pin
        // 11, admin pin 12. The second argument is the same for every row, so the code alone tells
        // the rows apart.
        ll_reply.setOnClickListener(new ActionClickListener(this, 1, 3));
        ll_copy.setOnClickListener(new ActionClickListener(this, 2, 3));
        ll_change.setOnClickListener(new ActionClickListener(this, 3, 3));
        ll_share.setOnClickListener(new ActionClickListener(this, 6, 3));
        ll_screenshot.setOnClickListener(new ActionClickListener(this, 7, 3));
        ll_pinned.setOnClickListener(new ActionClickListener(this, 11, 3));
        ll_pinnedw.setOnClickListener(new ActionClickListener(this, 12, 3));
        ll_report.setOnClickListener(new ActionClickListener(this, 8, 3));
        ll_delete.setOnClickListener(new ActionClickListener(this, 4, 3));
        ll_ban.setOnClickListener(new ActionClickListener(this, 5, 3));
        ll_block_user.setOnClickListener(new ActionClickListener(this, 9, 3));
        ll_write.setOnClickListener(new ActionClickListener(this, 10, 3));
        // Editing is offered only for messages the model marks as editable.
        ll_change.setVisibility(8);
        if (model.getIsEdit()) {
            ll_change.setVisibility(0);
        }
        // 8 is View.GONE and 0 is View.VISIBLE. Each conditional row is hidden first and made
        // visible only when its condition holds, so no path leaves a restricted row showing.
        ll_delete.setVisibility(8);
        ll_ban.setVisibility(8);
        ll_pinned.setVisibility(8);
        // Delete, ban and info pin rows appear only for admins and moderators. Their labels follow
        // the message's current ban and pin state.
        if (isAdmin || isModerator) {
            ll_delete.setVisibility(0);
            ll_ban.setVisibility(0);
            ll_pinned.setVisibility(0);
            // A ban flag of exactly 1 picks the unban label; any other value, including 0, shows
            // ban.
            if (model.getIsBan() == 1) {
                tv_ban.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_unban, "unban"));
            } else {
                tv_ban.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_ban, "ban"));
            }
            // An info-favourites value of 1 picks the first fixed literal label and any other
            // value picks the second. Unlike the other labels, these are not looked up through
            // ChatSupport.
            if (model.getIsInfoFavorites() == 1) {
                tv_pinned.setText("Убрать");
            } else {
                tv_pinned.setText("Закрепить");
            }
        }
        // Worked cases: an admin sees delete, ban, info pin and admin pin; a moderator sees the
        // first three; any other user sees none of the four.
        ll_pinnedw.setVisibility(8);
        // The admin pin row is shown to admins only, not to moderators.
        if (isAdmin) {
            ll_pinnedw.setVisibility(0);
            // Same choice for the admin pin row, keyed on getIsFavoritesAdmin().
            if (model.getIsFavoritesAdmin() == 1) {
                tv_pinnedw.setText("Убрать");
            } else {
                tv_pinnedw.setText("Закрепить");
            }
        }
        ChatUtils.logDebug("ChatMenuDialog", "getPrivateChat=" + model.getPrivateChat());
        ll_write.setVisibility(8);
        // The private-message row depends only on getPrivateChat(), not on the role flags.
        if (model.getPrivateChat()) {
            ll_write.setVisibility(0);
        }
        // Cancelable, so back or a tap outside closes the menu without any row being tapped.
        params.cancelable = true;
        params.view = dialogView;
        // The Dialog is built only after params carries the view, so every row's visibility and
        // label is already settled at this point.
        Dialog dialog = builderHolder.e();
        this.extra = dialog;
        ll_root.setOnClickListener(new com.google.android.material.datepicker.l(this, 6));
        // The dialog is shown only while the activity is not finishing. The window background and
        // bottom gravity are set after show().
        if (!context.isFinishing()) {
            dialog.show();
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(80);
        }
    }
}
