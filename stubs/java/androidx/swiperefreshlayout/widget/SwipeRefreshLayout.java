// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (AndroidX, not served): a FrameLayout
// that keeps the refreshing flag and hands a refresh request to its listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setColorSchemeResources(int... colorResIds) {
    }

    /** What a pull gesture does: shows the indicator and tells the listener, when the gesture is enabled. */
    public void pullToRefresh() {
        if (isEnabled() && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
    }
}
