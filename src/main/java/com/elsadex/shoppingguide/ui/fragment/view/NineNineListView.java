/*
 * Exposes a 9.9 goods grid to its driver: a BetterRecyclerView with a GridLayoutManager inside a
 * SwipeToLoadLayout, and an ordering bar. It also gives header, top and bottom layouts with title
 * texts, and error, loading and reload-button views.
 */
package com.elsadex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elsadex.shoppingguide.ui.widget.BetterRecyclerView;
import com.elsadex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 九块九商品列表的视图
 */
public interface NineNineListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    /**
     * The category is identified by a text tag, not a numeric id.
     */
    String getCategoryTag();

    /**
     * Ordering bar that reports codes 0 to 2 to its listener.
     */
    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getHeaderLayout();

    LinearLayout getTopLayout();

    TextView getTitleView();

    TextView getSubTitleView();

    LinearLayout getBottomLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
