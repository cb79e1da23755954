// Stand-in for com.davemorrissey.labs.subscaleview.ImageSource (subsampling-scale-image-view, not served):
// where an image comes from (a bitmap, a content or file uri, a file path).
package com.davemorrissey.labs.subscaleview;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageSource {
    final Bitmap bitmap;
    final Uri uri;

    private ImageSource(Bitmap bitmap, Uri uri) {
        this.bitmap = bitmap;
        this.uri = uri;
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(bitmap, null);
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(null, uri);
    }

    public static ImageSource uri(String uri) {
        if (!uri.contains("://")) {
            uri = "file://" + (uri.startsWith("/") ? uri : "/" + uri);
        }
        return new ImageSource(null, Uri.parse(uri));
    }
}
