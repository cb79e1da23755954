// Stand-in for the swipe-to-close library's own panel listener under the name the code uses,
// swipe.PanelSlideListener: while the panel slides the status bar fades from the dark colour to the
// primary one; a closed panel finishes the activity without an animation.
package swipe;

import android.app.Activity;
import android.graphics.Color;

import slideconfig.SlideConfig;
import slider.SlidablePanel;

public class PanelSlideListener implements SlidablePanel.OnPanelSlideListener {
    final Activity activity;
    final SlideConfig config;

    public PanelSlideListener(Activity activity, SlideConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onClosed() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onSlideChange(float percent) {
        if (config == null || config.primaryColor == 0) {
            return;
        }
        int from = config.primaryDarkColor;
        int to = config.primaryColor;
        int blended = Color.rgb(
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * percent),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * percent),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * percent));
        activity.getWindow().setStatusBarColor(blended);
    }
}
