// Stand-in for the image loader's request (Picasso's RequestCreator) under the name the code uses,
// images.ImageRequest (not served): a placeholder, then the loaded bitmap into an ImageView or a target.
package images;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageRequest {
    /** Told when the image is shown or could not be loaded. */
    public interface Callback {
        void onSuccess();

        void onError(Exception e);
    }

    final ImageLoader loader;
    final String path;
    int placeholderId;
    /** Shown instead when the image cannot be loaded (0: keep the placeholder). */
    public int errorRes;

    ImageRequest(ImageLoader loader, String path) {
        this.loader = loader;
        this.path = path;
    }

    public ImageRequest placeholder(int drawableId) {
        placeholderId = drawableId;
        return this;
    }

    public void into(ImageView view, Callback callback) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        view.setTag(R_TAG, path);
        if (path == null) {
            return;
        }
        loader.executor.execute(() -> {
            try {
                Bitmap bitmap = loader.fetch(path);
                loader.main.post(() -> {
                    // A recycled row may have asked for another image in the meantime.
                    if (path.equals(view.getTag(R_TAG))) {
                        view.setImageBitmap(bitmap);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            } catch (Exception e) {
                loader.main.post(() -> {
                    if (errorRes != 0 && path.equals(view.getTag(R_TAG))) {
                        view.setImageResource(errorRes);
                    }
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    public void intoView(ImageView view, Callback callback) {
        into(view, callback);
    }

    public void into(ShareCallback target) {
        target.onPrepareLoad();
        if (path == null) {
            target.onBitmapFailed();
            return;
        }
        loader.executor.execute(() -> {
            try {
                Bitmap bitmap = loader.fetch(path);
                loader.main.post(() -> target.onBitmapLoaded(bitmap));
            } catch (Exception e) {
                loader.main.post(target::onBitmapFailed);
            }
        });
    }

    // The same requests under their obfuscated names: c into a view, d into a target.
    public void c(ImageView view, Callback callback) {
        into(view, callback);
    }

    public void d(ShareCallback target) {
        into(target);
    }

    /** View tag key under which the requested path is kept (a key in the application's id range). */
    static final int R_TAG = 0x7f0f0f0f;
}
