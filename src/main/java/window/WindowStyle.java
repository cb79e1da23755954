package window;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/** The chat screens' window: the status bar's icon colour, and drawing behind the system bars. */
public final class WindowStyle {
    private WindowStyle() {
    }

    /** A light status bar (true) gets dark icons, a dark one light icons. */
    public static void setStatusBarStyle(Activity activity, boolean lightStatusBar) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void enableEdgeToEdge(Activity activity) {
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
    }
}
