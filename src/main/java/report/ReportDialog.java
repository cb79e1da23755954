package report;

import android.content.Context;
import android.widget.Toast;

import app.chat.util.ChatSupport;
import com.google.android.gms.internal.firebase_auth_api.z6_2;
import dialogs.AlertDialogParams;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.run.R;

/**
 * The message menu's "report" row: asks to confirm, then thanks the user. The chat server has no report call,
 * so nothing is sent.
 */
public final class ReportDialog {
    public ReportDialog(Context context, ObjChat chat) {
        z6_2 builderHolder = new z6_2(context);
        AlertDialogParams params = (AlertDialogParams) builderHolder.c;
        params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_report, "report");
        params.message = chat.getMsg();
        builderHolder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_yes, "yes"),
                (dialog, which) -> Toast.makeText(context, ChatSupport.getLocalizedString(R.string.sit30_chat_report, "report"), 0).show());
        builderHolder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_not, "not"), null);
        builderHolder.e().show();
    }
}
