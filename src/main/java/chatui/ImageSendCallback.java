/*
 * Handles the result of sending an image from the chat activity, and every path hides the footer.
 * An error shows a failure toast carrying the exception message. A successful HTTP response is
 * read as an ObjChat0. Code 0 clears the reply, hides the reply panel, reloads new messages and
 * shows a success toast, and any other code shows the failure toast. openInputStream2 opens
 * filePath through the content resolver for content URIs and as a plain file otherwise.
 */
package chatui;

import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.run.R;

import okhttp3.Response;

import app.chat.util.ChatSupport;

import app.chat.util.ChatUtils;

public final class ImageSendCallback implements ApiCallback {
    /**
     * activity and filePath are set from outside and are used without null checks, so both must be
     * assigned before any callback or openInputStream2 runs.
     */
    public ChatActivity activity;
    public String filePath;

    public InputStream openInputStream2() {
        String str = this.filePath;
        try {
            Uri parse = Uri.parse(str);
            if ("content".equals(parse.getScheme())) {
                return this.activity.getContentResolver().openInputStream(parse);
            }
            // Any scheme other than content, including a bare path with no scheme, is opened as a
            // local file.
            return new FileInputStream(str);
        } catch (FileNotFoundException e) {
            // A file that cannot be found yields null instead of an exception, so callers must
            // check for null.
            return null;
        }
    }

    @Override
    public void onError(ApiCall call, Throwable th) {
        ChatActivity chatActivity = this.activity;
        // Visibility 8 is View.GONE, so the footer is taken out of the layout, not just hidden.
        chatActivity.footerLayout.setVisibility(8);
        Toast.makeText(chatActivity.hostActivity,
                ChatSupport.getLocalizedString(R.string.sit30_chat_chat_images_not_succes, "chat_images_not_succes") + "\n" + th.getMessage(),
                1).show();
        ChatUtils.logDebug("ChatActivity", "error sendImage =" + th.getMessage());
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        ChatActivity chatActivity = this.activity;
        Response raw = response.raw;
        Object obj = response.body;
        // When raw.isSuccessful() is false, only the footer is hidden: no toast is shown and the file is kept.
        if (raw.isSuccessful()) {
            // The body is cast and used without a null check, so a successful response must carry
            // an ObjChat0 body.
            ObjChat0 chat0 =
                    (ObjChat0) obj;
            ChatUtils.logDebug("ChatActivity",
                    "sendImage =" + chat0.getCode());
            chatActivity.footerLayout.setVisibility(8);
            if (chat0.getCode() == 0) {
                // The reply target is cleared only on code 0, so after any other code the reply
                // panel and its target stay as they were.
                chatActivity.replyChat = null;
                chatActivity.hideReplyPanel();
                ChatActivity.loadNewMessages(chatActivity);
                Toast.makeText(chatActivity.hostActivity, ChatSupport.getLocalizedString(R.string.sit30_chat_chat_images_succes, "chat_images_succes"), 1).show();
            } else {
                Toast.makeText(chatActivity.hostActivity, ChatSupport.getLocalizedString(R.string.sit30_chat_chat_images_not_succes, "chat_images_not_succes"), 1).show();
            }
            ChatUtils.logDebug("LOG", "deleteFile=1");
            ChatUtils.logDebug("LOG", "Удаляем кеш файла");
            // Deleted after any response that passed the raw.isSuccessful() check, whether the code meant
            // success or not.
            new File(this.filePath).delete();
            return;
        }
        chatActivity.footerLayout.setVisibility(8);
    }
}
