// Stand-in for AndroidX core's WindowInsetsCompat.Impl under its obfuscated name s4.v1_2 (not served):
// i(typeMask) gives the insets of the given WindowInsetsCompat.Type mask (the same bits as the platform's
// WindowInsets.Type).
package s4;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class v1_2 {
    final WindowInsets insets;

    v1_2(WindowInsets insets) {
        this.insets = insets;
    }

    public i4.b_2 i(int typeMask) {
        Insets value = insets == null ? Insets.NONE : insets.getInsets(typeMask);
        return new i4.b_2(value.left, value.top, value.right, value.bottom);
    }
}
