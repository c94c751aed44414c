/*
 * Exposes a new-arrivals grid to its driver: a RecyclerView with a GridLayoutManager inside a
 * SwipeToLoadLayout, plus header, sub-header, title, bottom, divider and error-reload views.
 */
package com.elsadex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 今日上新列表的视图
 */
public interface IndexTodayNewsArrivalView {
    Activity getHostActivity();

    RecyclerView getRecyclerNewsArrival();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getHeaderLayout();

    LinearLayout getSubHeaderLayout();

    TextView getTopTitleView();

    TextView getSubTitleView();

    LinearLayout getBottomLayout();

    View getDividerView();

    LinearLayout getErrorReloadLayout();

    /**
     * The one action in the interface; every other member is a getter. It lets a driver ask for
     * the news to load again.
     */
    void reloadNews();
}
