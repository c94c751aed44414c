/*
 * Loads one goods list from the goods/list route and drives its views. request shows the loading
 * layout unless it is a refresh, hides the error layout and sends the subclass's filter pair plus
 * the current order. The answer either fills the adapter and the optional empty layout, or shows
 * the error layout with a reload button. setupList must run before any request, because onSuccess
 * uses the adapter it creates without a null check. Its scroll listener feeds showPosition, which
 * updates the parent's float counter when there is one.
 */
package com.elsadex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.adapter.RecGoodsListAdapter;
import com.elsadex.shoppingguide.model.GoodsBean;
import com.elsadex.shoppingguide.net.ApiServiceFactory;
import com.elsadex.shoppingguide.net.ApiSubscriber;
import com.elsadex.shoppingguide.net.RequestUtil;
import com.elsadex.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.List;

/**
 * A goods list of the goods/list route: first load (loading layout) or pull-to-refresh (70001),
 * the error layout with reload, the order bar and the parent's float counter.
 */
abstract class BaseGoodsListPresenter {
    /**
     * A refresh leaves the loading layout hidden; any other code, such as REQUEST_FIRST, shows it.
     */
    static final int REQUEST_REFRESH = 70001;
    static final int REQUEST_FIRST = 70002;
    /**
     * The float button shows once more goods than this have been seen.
     */
    static final int FLOAT_FROM = 4;
    /**
     * Created by setupList and used by the request callbacks and by showPosition.
     */
    RecGoodsListAdapter adapter;
    /**
     * Sent as the sort parameter; it stays 0 until the order bar reports a change.
     */
    int order = 0;

    abstract Activity activity();

    abstract RecyclerView recycler();

    abstract SwipeToLoadLayout swipeLayout();

    abstract View loadingLayout();

    abstract View errorLayout();

    /**
     * The list's filter: the route's type and value.
     */
    abstract String[] listFilter();

    // The parent's float button, counter and to-top views; all null when the list has none.
    abstract View floatButton();

    abstract View floatNum();

    abstract TextView floatCurrent();

    abstract TextView floatTotal();

    abstract View floatToTop();

    /**
     * Optional view shown when a load returns no goods; the default null skips that step.
     */
    View emptyLayout() {
        return null;
    }

    /**
     * Hook run after a successful load has filled the adapter; it does nothing by default.
     */
    void onLoaded(List<GoodsBean> goods) {
    }

    /**
     * Run by the error layout's reload button; it refetches as a first load, so the loading layout
     * shows again.
     */
    void reload() {
        request(REQUEST_FIRST);
    }

    void setupList() {
        adapter = new RecGoodsListAdapter(activity());
        recycler().setAdapter(adapter);
        recycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A list without a float button has no counter, so scroll state changes are
                // ignored.
                if (floatButton() != null) {
                    // While the list scrolls the counter shows, and once it is idle the counter
                    // swaps to the to-top button.
                    boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                    floatNum().setVisibility(idle ? View.GONE : View.VISIBLE);
                    floatToTop().setVisibility(idle ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast requires the recycler to use a LinearLayoutManager; the last visible
                // index drives the counter.
                showPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
            }
        });
    }

    void setupOrder(GoodsListOrderByView orderView) {
        orderView.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int newOrder) {
                // Stored before requesting, so the new request sends the new sort value.
                order = newOrder;
                request(REQUEST_FIRST);
            }
        });
    }

    void request(int requestCode) {
        if (requestCode != REQUEST_REFRESH && loadingLayout() != null) {
            loadingLayout().setVisibility(View.VISIBLE);
        }
        errorLayout().setVisibility(View.GONE);
        // filter[0] and filter[1] become type and value, so the array needs at least two entries;
        // each value and the route are Base64-encoded by RequestUtil.
        String[] filter = listFilter();
        ApiSubscriber.request(ApiServiceFactory.create(ApiServiceFactory.BASE_URL).getGoodsList(RequestUtil.buildRequest(
                activity(), "goods/list", "type", filter[0], "value", filter[1], "sort", String.valueOf(order))),
                new ApiSubscriber<List<GoodsBean>>() {
                    @Override
                    protected void onSuccess(List<GoodsBean> data) {
                        // finishRequest returns false once the recycler is gone, so a late answer
                        // touches no views.
                        if (finishRequest()) {
                            adapter.setData(data);
                            if (emptyLayout() != null) {
                                // With an empty list the empty layout shows; with, say, 12 goods
                                // it hides.
                                emptyLayout().setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                            onLoaded(data);
                        }
                    }

                    @Override
                    protected void onFailure() {
                        if (finishRequest()) {
                            errorLayout().setVisibility(View.VISIBLE);
                            // Set on each failure, and each new listener replaces the previous
                            // one.
                            errorLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reload();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Ends the loading state; false when the page's views are gone.
     */
    private boolean finishRequest() {
        // A null recycler means the page's views are gone, so nothing is hidden or stopped.
        if (recycler() == null) {
            return false;
        }
        if (loadingLayout() != null) {
            loadingLayout().setVisibility(View.GONE);
        }
        // Runs on both success and failure, so a pull-to-refresh indicator always stops.
        swipeLayout().setRefreshing(false);
        return true;
    }

    /**
     * The float counter: goods seen up to the last visible index, of total goods; the to-top button
     * scrolls back to the start.
     */
    void showPosition(int lastVisibleIndex) {
        if (floatButton() == null || adapter == null) {
            return;
        }
        // The index is zero-based: with the last visible index at 4 the position is 5, which is
        // above FLOAT_FROM, so the button shows; at index 3 the position is 4 and the button
        // hides.
        int position = lastVisibleIndex + 1;
        floatCurrent().setText(String.valueOf(position));
        floatTotal().setText(String.valueOf(adapter.getItemCount()));
        floatButton().setVisibility(position > FLOAT_FROM ? View.VISIBLE : View.GONE);
        // Set again on each scroll callback; the last listener set is the one that runs.
        floatToTop().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler().scrollToPosition(0);
                // Hidden right away, because the list is back at the start, where the count is at
                // most FLOAT_FROM.
                floatButton().setVisibility(View.GONE);
            }
        });
    }
}
