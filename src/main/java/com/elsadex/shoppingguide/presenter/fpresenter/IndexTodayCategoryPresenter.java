/*
 * Shows the goods of one today category. It feeds BaseGoodsListPresenter the widgets of
 * IndexTodayCategoryView and a cid filter, then passes the contract's calls to the inherited
 * setupList, setupOrder, request and showPosition. initOrderView is a separate entry from
 * initList, so the caller decides when the order bar is wired; nothing here ties the two in an
 * order.
 */
package com.elsadex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.GoodsListPresenterCategory;
import com.elsadex.shoppingguide.ui.fragment.view.IndexTodayCategoryView;

/**
 * 今日分类商品列表
 */
public class IndexTodayCategoryPresenter extends BaseGoodsListPresenter implements GoodsListPresenterCategory {
    private final IndexTodayCategoryView view;

    public IndexTodayCategoryPresenter(IndexTodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        // Only the list is set up here; the order bar is wired by initOrderView.
        setupList();
    }

    @Override
    public void initOrderView() {
        setupOrder(view.getOrderView());
    }

    @Override
    public void requestData(int requestCode) {
        request(requestCode);
    }

    @Override
    public void updatePosition(int position) {
        showPosition(position);
    }

    @Override
    Activity activity() {
        return view.getHostActivity();
    }

    @Override
    RecyclerView recycler() {
        return view.getRecyclerGoodsList();
    }

    @Override
    SwipeToLoadLayout swipeLayout() {
        return view.getSwipeToLoadLayout();
    }

    @Override
    View loadingLayout() {
        return view.getLinearLoading();
    }

    @Override
    View errorLayout() {
        return view.getLinearErrorReload();
    }

    @Override
    String[] listFilter() {
        // The cid is read from the view at each call rather than stored, and is paired with the
        // filter name "cid".
        return new String[]{"cid", view.getCid()};
    }

    @Override
    View floatButton() {
        return view.getRelativeFloatBtn();
    }

    @Override
    View floatNum() {
        return view.getLinearFloatBtnNum();
    }

    @Override
    TextView floatCurrent() {
        return view.getTvFloatBtnNumCurrent();
    }

    @Override
    TextView floatTotal() {
        return view.getTvFloatBtnNumTotal();
    }

    @Override
    View floatToTop() {
        // Unlike the round list, this screen supplies its own to-top control.
        return view.getLinearFloatBtnToTop();
    }
}
