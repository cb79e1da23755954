// Stand-in for AndroidX's PagerAdapter under the name the code uses, pager.PagerAdapterBase, with the member
// forms the code overrides (the pager as a ViewPager, finishUpdate and setPrimaryItem without the container).
package pager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Unlike PagerAdapter, whose container methods take any ViewGroup, these final overrides cast the
 * container to ViewPager, so another container throws ClassCastException; setPrimaryItem and
 * finishUpdate drop container and position.
 */
public abstract class PagerAdapterBase extends PagerAdapter {
    public abstract void destroyItem(ViewPager pager, int position, Object object);

    public abstract void finishUpdate();

    public abstract Object instantiateItem(ViewPager pager, int position);

    public abstract void restoreState(Parcelable state, ClassLoader loader);

    public abstract Parcelable saveState();

    public abstract void setPrimaryItem(Object object);

    public abstract void startUpdate(ViewPager pager);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((ViewPager) container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((ViewPager) container, position, object);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem(object);
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        startUpdate((ViewPager) container);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        finishUpdate();
    }
}
