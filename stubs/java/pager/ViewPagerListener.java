// Stand-in for ViewPager.OnPageChangeListener under the name the code uses, pager.ViewPagerListener (its
// onPageScrolled takes the offset and its pixels; see ViewPager.b).
package pager;

public interface ViewPagerListener {
    void onPageScrolled(float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);
}
