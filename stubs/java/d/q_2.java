// Stand-in for androidx.activity's EdgeToEdge under its obfuscated name: a and b are the default
// light and dark scrims; a(activity, statusStyle, navigationStyle) lets the content draw behind the
// system bars, colours the bars with the styles' scrims and sets light or dark bar icons.
package d;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class q_2 {
    public static final int a = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int b = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

    private q_2() {
    }

    @SuppressWarnings("deprecation")
    public static void a(Activity activity, f0_2 statusBarStyle, f0_2 navigationBarStyle) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        boolean statusDark = statusBarStyle.isDark(decor.getResources());
        boolean navigationDark = navigationBarStyle.isDark(decor.getResources());
        window.setStatusBarColor(statusBarStyle.scrim(decor.getResources()));
        window.setNavigationBarColor(navigationBarStyle.scrim(decor.getResources()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                int lightStatus = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
                int lightNavigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
                controller.setSystemBarsAppearance(statusDark ? 0 : lightStatus, lightStatus);
                controller.setSystemBarsAppearance(navigationDark ? 0 : lightNavigation, lightNavigation);
            }
        } else {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            if (!statusDark) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
