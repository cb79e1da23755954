// Stand-in for AndroidX core's ViewCompat under its obfuscated name s4.i0_2: c sets a window-insets listener.
package s4;

import android.view.View;

import viewcompat.ChatScreen;
import viewcompat.WorkoutController;

public final class i0_2 {
    private i0_2() {
    }

    public static void c(View view, ChatScreen listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyWindowInsets(v, new WorkoutController(insets)).insets);
    }
}
