/*
 * Runs the today's-new-arrivals list on BaseGoodsListPresenter. The view provides the list, swipe
 * layout, error layout and header, while the floating count and to-top controls come from static
 * getters on IndexTodayNewsFragment, so they belong to that fragment rather than to this
 * presenter's view. After a load, onLoaded fills the header; reload is handed back to the view's
 * reloadNews.
 */
package com.elsadex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elsadex.shoppingguide.model.GoodsBean;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.IndexTodayNewsArrivalPresenter;
import com.elsadex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.elsadex.shoppingguide.ui.fragment.view.IndexTodayNewsArrivalView;

import java.util.List;

/**
 * 今日上新列表
 */
public class IndexTodayNewsArrivalPresenterImpl extends BaseGoodsListPresenter implements IndexTodayNewsArrivalPresenter {
    private final IndexTodayNewsArrivalView view;

    public IndexTodayNewsArrivalPresenterImpl(IndexTodayNewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        setupList();
    }

    @Override
    public void loadData() {
        // The caller passes no request code; every load started here is a refresh.
        request(REQUEST_REFRESH);
    }

    @Override
    public void updateVisiblePosition(int position) {
        showPosition(position);
    }

    @Override
    void onLoaded(List<GoodsBean> goods) {
        // The header is made visible on each load, and the count is the size of the loaded list,
        // e.g. 24 goods give 共24件.
        view.getHeaderLayout().setVisibility(View.VISIBLE);
        view.getTopTitleView().setText("今日上新");
        view.getSubTitleView().setText("共" + goods.size() + "件");
    }

    @Override
    void reload() {
        view.reloadNews();
    }

    @Override
    Activity activity() {
        return view.getHostActivity();
    }

    @Override
    RecyclerView recycler() {
        return view.getRecyclerNewsArrival();
    }

    @Override
    SwipeToLoadLayout swipeLayout() {
        return view.getSwipeToLoadLayout();
    }

    @Override
    View loadingLayout() {
        // This list has no loading layout, so null is given instead of a widget.
        return null;
    }

    @Override
    View errorLayout() {
        return view.getErrorReloadLayout();
    }

    @Override
    String[] listFilter() {
        return new String[]{"new", ""};
    }

    @Override
    View floatButton() {
        // Read from IndexTodayNewsFragment's static getters on each call, not from this
        // presenter's view.
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    View floatNum() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    TextView floatCurrent() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    TextView floatTotal() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    View floatToTop() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }
}
