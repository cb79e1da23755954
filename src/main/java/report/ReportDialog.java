/*
 * Builds and shows the appeal dialog for one chat message: an inflated layout with a comment
 * field, a Send button wired to DialogClickListener kind 3 with this object and the message, and a
 * Cancel button wired to DialogClickHandler kind 2. Both handlers receive this object, whose
 * primary field holds the comment field and whose secondary field holds the activity.
 */
package report;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.DismissListener;
import app.chat.util.ChatSupport;
import app.chat.util.ChatUtils;
import chat.listeners.DialogClickHandler;
import chat.listeners.DialogClickListener;
import com.google.android.gms.internal.firebase_auth_api.z6_2;
import dialogs.AlertDialogParams;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.run.R;

/**
 * The message menu's "report" row: the appeal dialog (moved from auth.SessionHelper kind 21). Send hands the
 * comment and the message to DialogClickListener's appeal branch.
 */
public final class ReportDialog {
    public Object primary;
    public Object secondary;

    public ReportDialog(k.h_2 activity, ObjChat objChat) {
        this.secondary = activity;
        ChatUtils.logDebug("AppealDialog", "metricsTypeWeight=0");
        z6_2 dialogBuilder = new z6_2(activity);
        View inflate = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.sit30_chat_appeal_dialog, null);
        ((TextView) inflate.findViewById(R.id.tv_title)).setText(ChatSupport.getLocalizedString(R.string.sit30_chat_enter_a_comment_on_your_complaint, "enter_a_comment_on_your_complaint"));
        // Kept in primary so the Send handler, given this object, has a way to reach the typed
        // comment.
        this.primary = (EditText) inflate.findViewById(R.id.et_comment);
        AlertDialogParams params = (AlertDialogParams) dialogBuilder.c;
        params.cancelable = false;
        params.view = inflate;
        dialogBuilder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_send, "send"), new DialogClickListener(3, this, objChat));
        dialogBuilder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_cancel, "cancel"), new DialogClickHandler(this, 2));
        params.dismissListener = new DismissListener(0);
        // Showing a dialog on a finishing activity can fail with a window error, so in that case
        // the built dialog is simply never shown.
        if (!activity.isFinishing()) {
            dialogBuilder.p();
        }
    }
}
