package app.errors;

import android.content.Context;
import android.widget.Toast;

import app.chat.util.ChatUtils;

import net.quavilin.run.R;

/** A chat request that failed: the error is logged and the member is told the loading failed. */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    public static void handle(Context context, Throwable error) {
        ChatUtils.reportError(error);
        Toast.makeText(context, context.getString(R.string.sit30_chat_loading_error), Toast.LENGTH_SHORT).show();
    }
}
