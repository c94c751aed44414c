/*
 * Drives the goods list for one rush-buy round. It hands each widget hook of
 * BaseGoodsListPresenter the matching widget from IndexDdqListView, so the inherited setupList,
 * request and showPosition work on this screen. The view's interface calls initList, requestData
 * and updatePosition, which are passed straight through. The widget hooks read the view on each
 * call, and nothing is cached here.
 */
package com.elsadex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.GoodsListPresenterView;
import com.elsadex.shoppingguide.ui.fragment.view.IndexDdqListView;

/**
 * 咚咚抢场次商品列表; a round with no goods shows the empty layout. It has no float button.
 */
public class IndexDdqListPresenter extends BaseGoodsListPresenter implements GoodsListPresenterView {
    private final IndexDdqListView view;

    public IndexDdqListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        setupList();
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
    View emptyLayout() {
        return view.getRelativeEmptyBase();
    }

    @Override
    String[] listFilter() {
        // The round is read from the view at call time, so each request uses whatever round the
        // view holds then; getRushBuyRound must not be null here. The pair is a filter name
        // followed by its value.
        return new String[]{"round", view.getRushBuyRound().getRound()};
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
        // Unlike every other widget hook in this class, this one does not come from the view and
        // gives null.
        return null;
    }
}
