// Stand-in for AndroidX core's WindowInsetsCompat under its obfuscated name s4.y1_2 (not served): wraps the
// platform WindowInsets; field a is its implementation (s4.v1_2).
package s4;

import android.view.WindowInsets;

public final class y1_2 {
    public final WindowInsets insets;
    public final v1_2 a;

    public y1_2(WindowInsets insets) {
        this.insets = insets;
        this.a = new v1_2(insets);
    }
}
