// Stand-in for the image loader (Picasso) under the name the code uses, images.ImageLoader (not served):
// loads http(s), file and content images on a background thread, keeps decoded bitmaps in a small memory
// cache and hands them to the main thread.
package images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    private static volatile ImageLoader instance;

    final Handler main = new Handler(Looper.getMainLooper());
    final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static ImageLoader get() {
        ImageLoader loader = instance;
        if (loader == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
                loader = instance;
            }
        }
        return loader;
    }

    public static ImageLoader getInstance() {
        return get();
    }

    public ImageRequest load(String path) {
        return new ImageRequest(this, path == null || path.isEmpty() ? null : path);
    }

    /** A request with no image: only its placeholder shows. */
    public ImageRequest loadDefault() {
        return new ImageRequest(this, null);
    }

    /** The running application (for content uris). */
    static android.content.Context application() throws Exception {
        return (android.content.Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
    }

    /** Reads and decodes the image; runs on a background thread. */
    Bitmap fetch(String path) throws Exception {
        Bitmap cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        Bitmap bitmap;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            try (InputStream in = application().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            bitmap = BitmapFactory.decodeFile(scheme == null ? path : uri.getPath());
        }
        if (bitmap == null) {
            throw new IllegalStateException("Could not decode " + path);
        }
        cache.put(path, bitmap);
        return bitmap;
    }
}
