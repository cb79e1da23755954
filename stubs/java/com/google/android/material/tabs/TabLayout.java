// Stand-in for com.google.android.material.tabs.TabLayout (Material, not served): a row of one dot per
// page of a ViewPager (made again when the pager's adapter is set later), the current page's dot selected.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class TabLayout extends LinearLayout {
    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager pager, boolean autoRefresh) {
        // autoRefresh is ignored, so the adapter-change listener is always added; the library adds
        // it only when autoRefresh is true.
        setupWithViewPager(pager);
    }

    public void setupWithViewPager(ViewPager pager) {
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
            pager.addOnAdapterChangeListener((viewPager, oldAdapter, newAdapter) -> dots(viewPager));
        }
        dots(pager);
    }

    private void dots(ViewPager pager) {
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // This adds one dot per page, where the library's tabs show each page's title from the
            // adapter.
            TextView dot = new TextView(getContext());
            dot.setText("\u25CF");
            // Light dots: they show over the image preview's dark ground.
            dot.setTextColor(Color.WHITE);
            dot.setPadding(8, 4, 8, 4);
            final int page = i;
            dot.setOnClickListener(v -> pager.setCurrentItem(page));
            addView(dot);
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            child.setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
