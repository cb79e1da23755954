package app.ui2;

import android.content.Context;
import android.widget.Toast;

import app.chat.util.ChatSupport;

/** Shows a toast of a localized text (by key, with the resource as fallback). */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(String key, int resId, Context context, int duration) {
        Toast.makeText(context, ChatSupport.getLocalizedString(resId, key), duration).show();
    }
}
