// Stand-in for the image loader (Picasso) under its obfuscated name ye.u_2: d() is the loader, e(path) a
// request (see images.ImageLoader).
package ye;

import images.ImageLoader;
import images.ImageRequest;

public final class u_2 {
    private static final u_2 INSTANCE = new u_2();

    private u_2() {
    }

    public static u_2 d() {
        return INSTANCE;
    }

    public ImageRequest e(String path) {
        return ImageLoader.get().load(path);
    }
}
