// Stand-in for the swipe-to-close library's (Slidr-style) SliderPanel under the name the code uses,
// slider.SlidablePanel: a FrameLayout around the screen's content; close() is what a finished swipe does (no
// gesture tracking here).
package slider;

import android.content.Context;
import android.widget.FrameLayout;

public class SlidablePanel extends FrameLayout {
    /** Told of the panel's slide and of its closing. */
    public interface OnPanelSlideListener {
        void onStateChanged(int state);

        void onClosed();

        void onOpened();

        void onSlideChange(float percent);
    }

    OnPanelSlideListener listener;
    boolean locked;

    public SlidablePanel(Context context) {
        super(context);
    }

    public void setOnPanelSlideListener(OnPanelSlideListener listener) {
        this.listener = listener;
    }

    public SlidablePanel getDefaultInterface() {
        return this;
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    public void close() {
        if (!locked && listener != null) {
            listener.onSlideChange(1f);
            listener.onClosed();
        }
    }
}
