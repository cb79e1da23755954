/*
 * Plain mutable set of image settings: size limits, quality, name, path, compress format and two
 * Uris. It has no logic.
 */
package app.media.model;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageOptions {
    public int maxWidth;
    public int maxHeight;
    public int quality;
    public String name;
    public String path;
    public Bitmap.CompressFormat format;
    public Uri sourceUri;
    public Uri targetUri;
}
