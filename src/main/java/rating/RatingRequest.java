package rating;

import android.content.Context;

import com.google.android.gms.internal.firebase_auth_api.z6_2;

import app.chat.util.ChatSupport;
import chat.listeners.CancelDialogClickListener;
import chat.listeners.DialogClickHandler;
import dialogs.AlertDialogParams;
import net.quavilin.run.R;

/**
 * A member's card from a chat row or a member list: shows the member's id as text that Copy
 * (DialogClickHandler kind 4) puts on the clipboard; OK closes it.
 */
public final class RatingRequest {
    public final Context context;
    public final int userId;
    public final int chatId;
    public final String text;

    public RatingRequest(Context context, int userId, int chatId) {
        this.context = context;
        this.userId = userId;
        this.chatId = chatId;
        this.text = String.valueOf(userId);
        z6_2 builder = new z6_2(context);
        AlertDialogParams params = (AlertDialogParams) builder.c;
        params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_rating, "rating");
        params.message = this.text;
        builder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_copy, "copy"), new DialogClickHandler(this, 4));
        builder.o("OK", new CancelDialogClickListener(7));
        builder.p();
    }
}
