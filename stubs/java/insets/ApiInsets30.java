// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation from API 30 under the
// name insets.ApiInsets30: the window's WindowInsetsController appearance.
package insets;

import android.view.Window;
import android.view.WindowInsetsController;

public class ApiInsets30 extends compat.SystemBarAppearance {
    private final Window window;

    public ApiInsets30(Window window) {
        this.window = window;
    }

    private void appearance(int flag, boolean on) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) controller.setSystemBarsAppearance(on ? flag : 0, flag);
    }

    @Override
    public void setSelectedState(boolean light) {
        appearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    @Override
    public void setEnabledState(boolean light) {
        appearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }
}
