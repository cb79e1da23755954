// Stand-in for ViewPager.OnPageChangeListener under the name the code uses, pager.ViewPagerListener.
package pager;

import androidx.viewpager.widget.ViewPager;

public interface ViewPagerListener extends ViewPager.OnPageChangeListener {
}
