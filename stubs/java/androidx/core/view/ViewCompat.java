// Stand-in for androidx.core.view.ViewCompat (AndroidX core, not served): window-insets listeners handed on
// to View.setOnApplyWindowInsetsListener, with the insets wrapped in the compat type the listener takes
// (s4.q_2 / s4.y1_2 are AndroidX core's OnApplyWindowInsetsListener / WindowInsetsCompat under their
// obfuscated names).
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, s4.q_2 listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.i(v, new s4.y1_2(insets)).insets);
        view.requestApplyInsets();
    }
}
