// Stand-in for AndroidX core's ViewCompat static state under its obfuscated name s4.r0_2 (not served).
package s4;

import java.util.WeakHashMap;

public final class r0_2 {
    public static WeakHashMap a = new WeakHashMap();

    private r0_2() {
    }
}
