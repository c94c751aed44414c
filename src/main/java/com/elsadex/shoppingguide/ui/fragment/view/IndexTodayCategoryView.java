/*
 * Exposes a category's goods grid to its driver: a BetterRecyclerView with a GridLayoutManager
 * inside a SwipeToLoadLayout, and an ordering bar. It also gives error-reload and loading layouts
 * with a reload button, a floating button with counters and a to-top layout, and a floating deploy
 * view.
 */
package com.elsadex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elsadex.shoppingguide.ui.widget.BetterRecyclerView;
import com.elsadex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 今日分类商品列表的视图
 */
public interface IndexTodayCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    /**
     * The category id, kept as a String rather than a number.
     */
    String getCid();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getGridLayoutManager();

    /**
     * A GoodsListOrderByView, whose listener is told order codes 0, 1 or 2 when the user picks a
     * different order.
     */
    GoodsListOrderByView getOrderView();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    View getFloatDeployView();
}
