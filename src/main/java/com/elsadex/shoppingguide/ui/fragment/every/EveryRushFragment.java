/*
 * Shows the items rushing now in one list, with the list of items about to start as a child page
 * below it, and one pull-to-refresh that reloads both. inflateViews publishes the refresh layout
 * and a target view through static fields, which the child reads to switch that refresh on or off
 * as it scrolls. initView builds the rushing list, attaches the child once and loads the rob 1
 * list. Each later showing of this page makes the child lay out and reload, since its countdowns
 * went on while it was hidden.
 */
package com.elsadex.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.adapter.RecEveryRushingListAdapter;
import com.elsadex.shoppingguide.model.EveryRushGoodsBean;
import com.elsadex.shoppingguide.model.response.ResponseHalfFare;
import com.elsadex.shoppingguide.net.ApiServiceFactory;
import com.elsadex.shoppingguide.net.RequestUtil;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 每日抢：正在疯抢的列表和即将开抢的子页面，下拉刷新两者
 */
public class EveryRushFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Static so the ready list child can stop and switch the pull-to-refresh, and place itself
     * against the target view.
     */
    public static SwipeToLoadLayout refreshLayout;
    /**
     * The ready child reads this view's screen position to decide whether pulling may refresh.
     */
    public static View targetView;
    private RecyclerView rushingList;
    private RecEveryRushingListAdapter rushingAdapter;
    private EveryRushListReadyFragment readyFragment;
    /**
     * Stays false until the first onVisible, so the first showing does not reload the ready child,
     * which loads on its own in setupRecycler.
     */
    private boolean shownBefore;

    public static EveryRushFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Filling rootView here makes BaseFragment's getCreatedView return it; the statics are
        // overwritten by each new view.
        rootView = inflater.inflate(R.layout.fragment_every_rush, container, false);
        refreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        targetView = rootView.findViewById(R.id.view_every_target);
        rushingList = rootView.findViewById(R.id.recycler_every_rushing);
    }

    @Override
    protected void initView() {
        rushingList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rushingAdapter = new RecEveryRushingListAdapter(activity, new ArrayList<EveryRushGoodsBean>());
        rushingList.setAdapter(rushingAdapter);
        // Like the ready list: a scrolled rushing list scrolls back first, the refresh pulls only from its top.
        rushingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is false only at the top, so scrolling down by any dy
                // turns refresh off until the list is back at its first row.
                refreshLayout.setRefreshEnabled(!recyclerView.canScrollVertically(-1));
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // A child already in the child fragment manager is reused, so a recreated view does not
        // add a second ready page; commit runs the add later, not at once.
        readyFragment = (EveryRushListReadyFragment) getChildFragmentManager().findFragmentById(R.id.frame_every_ready);
        if (readyFragment == null) {
            readyFragment = EveryRushListReadyFragment.newInstance("ready");
            getChildFragmentManager().beginTransaction().add(R.id.frame_every_ready, readyFragment).commit();
        }
        // initView runs inside onCreateView, so every new view loads the rushing list once.
        loadRushingGoods();
    }

    /**
     * Shown again: the ready list lays out and reloads, since its countdowns went on meanwhile.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (shownBefore) {
            EveryRushListReadyFragment.refresh();
        }
        shownBefore = true;
    }

    @Override
    public void onRefresh() {
        // readyFragment is set in initView, which runs before the layout can be pulled; its
        // onRefreshData reloads the ready list.
        loadRushingGoods();
        readyFragment.onRefreshData();
    }

    private void loadRushingGoods() {
        // Same route as the ready child's request, but with rob 1 where the child asks for rob 2.
        ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getRushList(RequestUtil.buildRequest(activity, "ddq/every", "rob", "1", "type", "1"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFare>() {
                    @Override
                    public void call(ResponseHalfFare response) {
                        // The indicator stops on every response and on errors; only status 0
                        // replaces the shown rows, so another status keeps the old ones.
                        refreshLayout.setRefreshing(false);
                        if (response.getStatus() == 0) {
                            rushingAdapter.setData(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        refreshLayout.setRefreshing(false);
                    }
                });
    }
}
