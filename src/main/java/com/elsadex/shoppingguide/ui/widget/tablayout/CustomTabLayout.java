/*
 * Shows a horizontally scrollable row of text tabs bound to a ViewPager. setupWithViewPager
 * rebuilds the row from the given list, makes each tab's click call setCurrentItem, and registers
 * one shared page listener. The pager's page changes then reach selectTab, which highlights the
 * matching tab and scrolls it into view. Binding a new pager unregisters the listener from the old
 * one, so only one pager drives the tabs at a time.
 */
package com.elsadex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app787137.R;

import java.util.List;

/**
 * 可滚动的标签栏：one tab per entity; a tab click moves the pager and the pager moves the tab.
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's single child holds all the tabs, because a HorizontalScrollView takes only
     * one direct child.
     */
    private final LinearLayout tabsLayout;
    private ViewPager viewPager;
    /**
     * A single listener instance, kept in a field so it can later be removed from a previous
     * pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager, List<TabEntity> tabs) {
        if (viewPager != null) {
            // Without this step, the old pager would keep selecting tabs in the rebuilt row.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabsLayout.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(32, 0, 32, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(pageListener);
        // Highlights the pager's current page at once, because onPageSelected fires only on later
        // changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_rush_hour_price : R.color.color_big_title));
        }
        // getChildAt returns null for a position past the end (for example, 5 with 3 tabs), and
        // then no scroll is posted.
        final View selected = tabsLayout.getChildAt(position);
        if (selected != null) {
            // Posted, so that new tabs are laid out before their place is read.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selected.getLeft(), 0);
                }
            });
        }
    }
}
