// Stand-in for the image loader's Target (Picasso) under the name the code uses, images.ShareCallback (not
// served): told when a load starts, when the bitmap arrives and when it fails. The code names the failure
// both onBitmapFailed and onLoadFailed.
package images;

import android.graphics.Bitmap;

public interface ShareCallback {
    void onPrepareLoad();

    void onBitmapLoaded(Bitmap bitmap);

    default void onBitmapFailed() {
        onLoadFailed();
    }

    default void onLoadFailed() {
    }
}
