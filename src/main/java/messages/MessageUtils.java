package messages;

import android.content.Context;
import android.widget.Toast;

import app.chat.util.ChatSupport;

/** A toast with a chat text, translated by its key (see ChatSupport.getLocalizedString). */
public final class MessageUtils {
    private MessageUtils() {
    }

    public static void showMessage(String key, int resId, Context context, int duration) {
        Toast.makeText(context, ChatSupport.getLocalizedString(resId, key), duration).show();
    }
}
