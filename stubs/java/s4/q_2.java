// Stand-in for AndroidX core's OnApplyWindowInsetsListener under its obfuscated name s4.q_2 (not served).
package s4;

import android.view.View;

public interface q_2 {
    y1_2 i(View view, y1_2 insets);
}
