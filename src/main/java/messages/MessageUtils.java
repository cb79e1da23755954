package messages;

import android.content.Context;
import android.widget.Toast;

import app.support.AppUtils;

/** A toast with a chat text, translated by its key (see AppUtils.getLocalizedString). */
public final class MessageUtils {
    private MessageUtils() {
    }

    public static void showMessage(String key, int resId, Context context, int duration) {
        Toast.makeText(context, AppUtils.getLocalizedString(resId, key), duration).show();
    }
}
