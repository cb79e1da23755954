// Stand-in for AndroidX core's WindowInsetsCompat.Impl under the name the code uses, viewcompat.PulseRow:
// getInsets(typeMask) with the platform's WindowInsets.Type bits.
package viewcompat;

import android.graphics.Insets;
import android.view.WindowInsets;

import graphics.EdgeInsets;

public final class PulseRow {
    final WindowInsets insets;

    PulseRow(WindowInsets insets) {
        this.insets = insets;
    }

    public EdgeInsets getInsets(int typeMask) {
        Insets value = insets == null ? Insets.NONE : insets.getInsets(typeMask);
        return new EdgeInsets(value.left, value.top, value.right, value.bottom);
    }
}
