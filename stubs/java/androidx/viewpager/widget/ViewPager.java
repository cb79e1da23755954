// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX, not served): a FrameLayout that shows the
// adapter's current page; setCurrentItem switches pages and tells the page listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub holds at most one page, the current one, as its only child, while the AndroidX
 * ViewPager also keeps neighbouring pages alive and scrolls between them.
 */
public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private PagerAdapter adapter;
    private int current;
    private Object currentObject;
    /** The position currentObject was made for (current may have moved on since). */
    private int currentObjectPosition;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> adapterListeners = new ArrayList<>();

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = this.adapter;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.pager = this;
        }
        current = 0;
        populate();
        for (OnAdapterChangeListener listener : new ArrayList<>(adapterListeners)) {
            listener.onAdapterChanged(this, old, adapter);
        }
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterListeners.add(listener);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * The limit is ignored here; AndroidX keeps that many pages alive on each side of the current
     * one.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the switch is instant, so onPageScrolled and
     * onPageScrollStateChanged never fire from here, unlike AndroidX.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** addOnPageChangeListener under its obfuscated name, for the code's page listener. */
    public void b(pager.ViewPagerListener listener) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    /** Replaces the shown page with the adapter's page at the current position. */
    void populate() {
        if (adapter == null) {
            removeAllViews();
            return;
        }
        adapter.startUpdate(this);
        // Each populate destroys the shown page and instantiates a fresh one even when the
        // position is unchanged, which AndroidX does not do.
        if (currentObject != null) {
            adapter.destroyItem(this, currentObjectPosition, currentObject);
        }
        removeAllViews();
        currentObject = null;
        if (adapter.getCount() > 0) {
            currentObject = adapter.instantiateItem(this, current);
            currentObjectPosition = current;
            if (currentObject instanceof View && ((View) currentObject).getParent() == null) {
                addView((View) currentObject);
            }
            adapter.setPrimaryItem(this, current, currentObject);
        }
        adapter.finishUpdate(this);
    }
}
