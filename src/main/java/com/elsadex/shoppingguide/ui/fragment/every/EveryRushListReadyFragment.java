/*
 * Shows a list of upcoming rush-sale goods, each row with a live countdown to its start.
 * setupRecycler builds the list and adapter, then loadRushData (also reached through refresh and
 * onRefreshData) cancels old timers and requests the list in the background. On the main thread it
 * passes a successful result to bindRushGoods, which computes each row's seconds to start, binds
 * the rows and starts one RushCountDown per row. The timers write their remaining time back into
 * the rows and remove a row when it reaches zero. List, adapter, timers, views and scroll offset
 * are static, so every instance and the static refresh share them.
 */
package com.elsadex.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.adapter.RecEveryRushReadyListAdapter;
import com.elsadex.shoppingguide.model.EveryRushGoodsBean;
import com.elsadex.shoppingguide.model.response.ResponseHalfFare;
import com.elsadex.shoppingguide.net.ApiServiceFactory;
import com.elsadex.shoppingguide.net.RequestUtil;
import com.elsadex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.elsadex.shoppingguide.ui.widget.BetterRecyclerView;
import com.elsadex.shoppingguide.util.RushCountDown;
import com.elsadex.shoppingguide.util.SpaceItemDecoration;
import com.elsadex.shoppingguide.util.log.LogUtil;
import com.elsadex.shoppingguide.util.screen.ScreenUtil;
import com.elsadex.shoppingguide.util.date.DateUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EveryRushListReadyFragment extends BaseChildFragment implements
        com.bigkoo.convenientbanner.listener.OnItemClickListener {
    /**
     * Static so the static refresh can reach it; onCreateView and onActivityCreated both set it
     * from getRootView.
     */
    public static View rootView;
    static LinearLayout floatToTopLayout;
    static BetterRecyclerView recyclerView;
    /**
     * Raw list from the last successful response; onTick writes remaining seconds into its rows by
     * position.
     */
    private static List<EveryRushGoodsBean> rushDataList = new ArrayList<>();
    // 即将开抢 -- 数据
    private static List<EveryRushGoodsBean> readyDataList = new ArrayList<>();

    /**
     * One timer per row, in row order. loadRushData cancels and replaces them all before a new
     * list is bound, and onDestroyView cancels them with the view.
     */
    static List<RushCountDown> countDownTimers = new ArrayList<>();
    /**
     * Created in setupRecycler; bindRushGoods and the timer callbacks use it, so it must exist
     * before any load.
     */
    private static RecEveryRushReadyListAdapter adapter;
    /**
     * Sum of vertical scroll deltas since the last load; loadRushData resets it to 0.
     */
    private static long totalScrollY = 0;
    private LinearLayoutManager layoutManager;

    /**
     * Static entry point that needs no instance: asks the stored root view to re-layout, then
     * reloads the list through loadRushData.
     */
    public static void refresh() {
        requestRootLayout();
        loadRushData();
    }

    /**
     * 请求重新布局（视图不为空时）
     */
    private void requestLayoutFromFragment() {
        if (getRootView() != null) {
            getRootView().requestLayout();
        }
    }

    /**
     * 获取列表数据
     */
    private static void loadRushData() {
        // Timers from the previous load are cancelled before the request so they stop updating
        // rows; the timer list is replaced only if it held any.
        totalScrollY = 0;
        if (countDownTimers.size() > 0) {
            for (RushCountDown countDown : countDownTimers) {
                countDown.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        // Each parameter value is passed through RequestUtil.encode, and buildRequest turns the
        // map into the request.
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("r", RequestUtil.encode("ddq/every"));
        infoMap.put("rob", RequestUtil.encode("2"));
        infoMap.put("type", RequestUtil.encode("1"));
        // The request runs on an IO thread and both callbacks run on the main thread, where the
        // refresh layout and adapter are touched.
        ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getRushList(RequestUtil.buildRequest(infoMap, context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            public void handleResponse(final ResponseHalfFare response) {
                if (null != response) {
                    // The refresh indicator stops for any non-null response, whatever its status;
                    // a null response leaves it as it is.
                    EveryRushFragment.refreshLayout.setRefreshing(false);

                    // Only status 0 rebinds; for any other status the old rows stay bound while
                    // their timers were already cancelled above.
                    if (response.getStatus() == 0) {
                        rushDataList = response.getData();
                        bindRushGoods(rushDataList);
                    }
                }
            }

            // The subscriber is a raw Action1, so call receives Object and casts it to the
            // response type.
            @Override
            public void call(Object o) {
                handleResponse((ResponseHalfFare) o);
            }
        }, new Action1() {
            public void handleError(Throwable throwable) {
                // Errors only stop the indicator and print the stack trace; the bound rows are
                // left unchanged.
                EveryRushFragment.refreshLayout.setRefreshing(false);
                throwable.printStackTrace();
            }

            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }
        });
    }

    /**
     * 创建倒计时 -- 并开始计时
     */
    private static RushCountDown createCountDown(
            final EveryRushGoodsBean data, final int position) {
        // countTime holds seconds, so it is scaled to milliseconds; a count of 600 seconds runs
        // the timer for 600,000 ms.
        RushCountDown countDown = new RushCountDown((data.getCountTime() * 1000L), 10) {
            @Override
            public void onFinish() {
                // Rows ended before this one have been removed, so the row is looked up again.
                adapter.removeItem(readyDataList.indexOf(data));
                adapter.notifyDataChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds down to whole seconds: 59,999 ms left stores 59. The position indexes
                // rushDataList, whose rows bindRushGoods copied in the same order.
                rushDataList.get(position).setCountTime(millisUntilFinished / 1000);
                adapter.notifyCountChanged();
            }
        };
        // Timers start as soon as they are made, so each row counts down from the moment the list
        // is bound.
        countDown.start();

        return countDown;
    }

    /**
     * Does nothing until a root view has been stored.
     */
    public static void requestRootLayout() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }

    /**
     * The tag is stored under "typeString" in the arguments bundle.
     */
    public static EveryRushListReadyFragment newInstance(String tag) {
        Bundle argument = new Bundle();
        argument.putString("typeString", tag);
        EveryRushListReadyFragment fragment = new EveryRushListReadyFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * 隐藏悬浮按钮
     */
    private void updateFloatToTopVisibility(long scrollY) {
        // Only acts once inflateContentView has found the button.
        if (floatToTopLayout != null) {
            // The button is hidden on every scroll.
            floatToTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定数据到列表
     */
    private static void bindRushGoods(List<EveryRushGoodsBean> rushList) {
        // collect holds the same bean objects as rushList, in the same order, so a position means
        // the same row in both lists.
        List<EveryRushGoodsBean> collect = new ArrayList<>();

        for (EveryRushGoodsBean data : rushList) {
            // The countdown is start time minus the server's time (in seconds), not the device
            // clock. createCountDown later multiplies it by 1000.
            long mill = DateUtil.parseToMillis(data.getStart_time());
            long currTime = data.getServer_time();
            // Example: a start of 1,000,000,000,000 ms gives 1,000,000,000 s; with a server time
            // of 999,999,400 s the count is 600 s. The division drops any leftover milliseconds.
            long countTime = mill / 1000 - currTime;

            LogUtil.debug("every_rush-test-Start_time-->" + data.getStart_time());
            LogUtil.debug("every_rush-test-countTime-->" + countTime);

            data.setCountTime(countTime);
            collect.add(data);
        }

        // The new list is bound before any timer starts, and timers are added in row order so
        // index i in countDownTimers matches row i.
        readyDataList = collect;
        adapter.setData(readyDataList);
        for (int i = 0; i < readyDataList.size(); i++) {
            countDownTimers.add(createCountDown(readyDataList.get(i), i));
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (isVisibleToUser) {

        }
    }

    @Override
    public void onRefreshData() {
        loadRushData();
    }

    @Override
    protected void checkPendingLoad() {
        if (isViewCreated && !isListReady) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills this fragment's bound fields from the returned view; onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        rootView = getRootView();
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void setupRecycler() {
        // Reads recyclerView, so inflateContentView must have run before this.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10010, 8));
        // The adapter starts with whatever readyDataList already holds, since the list is static
        // and outlives earlier views.
        adapter = new RecEveryRushReadyListAdapter(getActivity(), readyDataList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener());

        isListReady = true;
        checkPendingLoad();

        EveryRushFragment.refreshLayout.setDebug(true);

        // Runs only after the adapter exists, because bindRushGoods calls adapter.setData.
        loadRushData();
    }

    @Override
    public void onHiddenChanged() {
    }

    @Override
    public void onResume() {
        super.onResume();
        requestLayoutFromFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getRootView();
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the list and the float button in static fields for the static methods and the
        // scroll listener.
        containerView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);
        recyclerView = containerView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = containerView.findViewById(R.id.linear_float_rush_to_top);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Timers are cancelled with the view but kept in the list; the next loadRushData cancels
        // them again and replaces the list.
        for (RushCountDown countDown : countDownTimers) {
            countDown.cancel();
        }
    }

    /**
     * Turns pull-to-refresh on only while row 0 is first and EveryRushFragment's target view sits
     * low enough on screen, and feeds scroll distance to the float button.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            requestLayoutFromFragment();
            View targetView = EveryRushFragment.targetView;
            // With no target view, the -100 default falls into the disable branch below.
            int topLocation = -100;
            if (targetView != null) {
                int[] location = new int[2];
                targetView.getLocationOnScreen(location); //获取控件在屏幕中的坐标
                int y = location[1];
                // The screen y position is converted to dp before it is compared with the limits
                // below.
                topLocation = ScreenUtil.pxToDp(context.getApplicationContext(), y);
            }

            int first = layoutManager.findFirstVisibleItemPosition();
            LogUtil.debug("every_rush-vwCutLine-top->" + topLocation);
            LogUtil.debug("every_rush-vwCutLine-top-first->" + first);

            // Example: the target at 150 dp, or any first visible row other than 0, disables
            // refresh and stops the indicator.
            if (topLocation <= 200 || first != 0) {
                EveryRushFragment.refreshLayout.setRefreshEnabled(false);
                EveryRushFragment.refreshLayout.setRefreshing(false);
            }

            // At 210 dp or more with row 0 first, refresh is enabled; between 200 and 210 dp with
            // row 0 first neither branch runs and the earlier setting stays.
            if (topLocation >= 210 && first == 0) {
                EveryRushFragment.refreshLayout.setRefreshEnabled(true);
                EveryRushFragment.refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is signed, so scrolling back up lowers the total.
            totalScrollY += dy;
            updateFloatToTopVisibility(totalScrollY);
        }
    }
}
