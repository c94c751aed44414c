/*
 * Exposes one rush-buy round's goods list to its driver: a BetterRecyclerView with a
 * LinearLayoutManager inside a SwipeToLoadLayout, and a floating button with current and total
 * counters. It also gives separate empty, error-reload and loading layouts, a reload button, and
 * an empty base layout.
 */
package com.elsadex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elsadex.shoppingguide.model.RushBuyRoundBean;
import com.elsadex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 咚咚抢场次商品列表的视图
 */
public interface IndexDdqListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    /**
     * Supplies the RushBuyRoundBean that the list belongs to, alongside its views.
     */
    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    RelativeLayout getRelativeEmptyBase();

    LinearLayout getLinearEmpty();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
