/*
 * Runs one 九块九 category page on BaseGoodsListPresenter. Widgets come from NineNineListView and the
 * floating controls from IndexNineNineFragment's static getters, while the category tag both
 * filters the request and titles the header. initList wires the list before the order bar. The
 * header count is refreshed from two sources: the loaded list in onLoaded, and the adapter's item
 * count each time the visible position changes.
 */
package com.elsadex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elsadex.shoppingguide.model.GoodsBean;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.elsadex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.elsadex.shoppingguide.ui.fragment.view.NineNineListView;

import java.util.List;

/**
 * 九块九商品列表
 */
public class NineNineListPresenterImpl extends BaseGoodsListPresenter implements NineNineListPresenter {
    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        setupList();
        setupOrder(view.getOrderView());
    }

    @Override
    public void loadData(int requestCode) {
        request(requestCode);
    }

    @Override
    public void updateVisiblePosition(int position) {
        showPosition(position);
        // adapter is the inherited field; while it is null, only the position is updated and the
        // header is left as it is.
        if (adapter != null) {
            showHeader(adapter.getItemCount());
        }
    }

    @Override
    void onLoaded(List<GoodsBean> goods) {
        // Counts the goods just loaded, e.g. 30 items give 共30件.
        showHeader(goods.size());
    }

    /**
     * The parent's header names the shown page and its goods count.
     */
    private void showHeader(int count) {
        view.getHeaderLayout().setVisibility(View.VISIBLE);
        view.getTitleView().setText(view.getCategoryTag());
        view.getSubTitleView().setText("共" + count + "件");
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
        return view.getLoadingLayout();
    }

    @Override
    View errorLayout() {
        return view.getErrorReloadLayout();
    }

    @Override
    String[] listFilter() {
        // The same tag as the header title, read at call time.
        return new String[]{"nine", view.getCategoryTag()};
    }

    @Override
    View floatButton() {
        // Static getters: these controls belong to the hosting IndexNineNineFragment rather than
        // to NineNineListView.
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    View floatNum() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    TextView floatCurrent() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    TextView floatTotal() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }

    @Override
    View floatToTop() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }
}
