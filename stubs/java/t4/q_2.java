// Stand-in for AndroidX core's AccessibilityViewCommand under its obfuscated name t4.q_2 (not served).
package t4;

import android.view.View;

public interface q_2 {
    boolean b(View view);
}
