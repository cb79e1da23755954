// Stand-in for AndroidX core's ViewCompat static state under the name the code uses, viewcompat.ViewCompatState.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatState {
    public static final WeakHashMap weakViews = new WeakHashMap();

    private ViewCompatState() {
    }
}
