/*
 * Handles the result of loading a full image for PreviewActivity, passed in as primary. On success
 * it takes the bitmap from the ImageView passed in as secondary, keeps it on the activity and
 * shows it in the zoomable image view. For a non-avatar image with the save setting on, it writes
 * that bitmap as PNG to rootDir/filePath and registers the file in the external images store. On
 * error, and on a failed write, it builds the localized loading error with the replay text and the
 * activity's retryTask.
 */
package callbacks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.chat.util.ChatSupport;
import app.chat.util.ChatUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import images.ImageRequest;
import net.quavilin.chat.ui.PreviewActivity;
import net.quavilin.run.R;

/**
 * PreviewActivity's answer to loading the full image (kind 16; moved from auth.SessionHelper): shows it, and
 * with "save viewed images" on keeps a copy in the gallery; a failure offers the retry.
 */
public final class ImageCallback implements ImageRequest.Callback {
    public final int kind;
    /**
     * primary must be a PreviewActivity and secondary the ImageView the loader filled. Both are
     * cast inside the callbacks, so any other type throws ClassCastException there.
     */
    public final Object primary;
    public final Object secondary;

    public ImageCallback(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onError(Exception exc) {
        // A failed load only logs the message and builds the error with its retry. It does not
        // touch bitmap or imageView, so a shown image is left as it is.
        ChatUtils.logDebug("PreviewActivity", "onError = " + exc.getMessage());
        PreviewActivity previewActivity = (PreviewActivity) this.primary;
        previewActivity.loadingSnackbar.a(3);
        sa.i_2 snackbar = sa.i_2.f(previewActivity.coordinatorLayout, ChatSupport.getLocalizedString(R.string.sit30_chat_loading_error, "loading_error"));
        snackbar.g(ChatSupport.getLocalizedString(R.string.sit30_chat_replay, "replay"), previewActivity.retryTask);
        snackbar.h();
    }

    @Override
    public void onSuccess() {
        ChatUtils.logDebug("PreviewActivity", "onSuccess = ");
        PreviewActivity previewActivity = (PreviewActivity) this.primary;
        // The bitmap is stored on the activity first because the save step below reads it back
        // from previewActivity.bitmap, not from this local.
        Bitmap bitmap = previewActivity.bitmap = ((BitmapDrawable) ((ImageView) this.secondary).getDrawable()).getBitmap();
        previewActivity.imageView.setImage(ImageSource.bitmap(bitmap));
        previewActivity.loadingSnackbar.a(3);
        // Saves only a non-avatar image with "save viewed images" set.
        if (previewActivity.avatar == 0 && previewActivity.saveImagesToGallery) {
            ChatUtils.logDebug("TAG", "file=" + previewActivity.rootDir + previewActivity.filePath);
            try {
                // createNewFile returns false without error when the file already exists.
                // FileOutputStream then truncates it, so an earlier save at the same path is
                // overwritten.
                File file = new File(previewActivity.rootDir, previewActivity.filePath);
                file.createNewFile();
                Bitmap image = previewActivity.bitmap;
                // The whole image is encoded into memory first and then written with a single
                // write call.
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument has no effect.
                image.compress(Bitmap.CompressFormat.PNG, 0, byteStream);
                byte[] bytes = byteStream.toByteArray();
                // try-with-resources closes the stream even when write throws. The IOException
                // still reaches the catch below.
                try (FileOutputStream fileStream = new FileOutputStream(file)) {
                    fileStream.write(bytes);
                    fileStream.flush();
                }
            } catch (IOException e) {
                // A failed create or write shows the same message as a failed load and returns, so
                // no gallery entry points at a missing file.
                previewActivity.loadingSnackbar.a(3);
                sa.i_2 snackbar = sa.i_2.f(previewActivity.coordinatorLayout, ChatSupport.getLocalizedString(R.string.sit30_chat_loading_error, "loading_error"));
                snackbar.g(ChatSupport.getLocalizedString(R.string.sit30_chat_replay, "replay"), previewActivity.retryTask);
                snackbar.h();
                return;
            }
            // The media entry is inserted only after the file was written above.
            File file = new File(previewActivity.rootDir, previewActivity.filePath);
            ContentResolver contentResolver = previewActivity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put("title", "SIT 30");
            values.put("_display_name", "");
            values.put("description", "");
            values.put("mime_type", "image/png");
            values.put("date_added", Long.valueOf(System.currentTimeMillis()));
            values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            // The entry refers to the file by its path string, built from rootDir and filePath
            // exactly as when it was written.
            values.put("_data", file.toString());
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }
}
