// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation below API 30 under the
// name insets.ApiInsetsBase: the decor view's light-bar flags.
package insets;

import android.view.View;
import android.view.Window;

public class ApiInsetsBase extends compat.SystemBarAppearance {
    private final Window window;

    public ApiInsetsBase(Window window) {
        this.window = window;
    }

    private void flag(int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    @Override
    public void setSelectedState(boolean light) {
        flag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void setEnabledState(boolean light) {
        flag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
