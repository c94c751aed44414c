/*
 * Shows the goods of one category, identified by cid, in a two-column grid with an order-by bar,
 * inside BaseFragment's lifecycle. inflateViews reads cid from the arguments, onCreateView binds
 * the views, and initTabs sets up the grid before calling initData. On the first visible load,
 * initData has IndexTodayCategoryPresenter build the list and order view and request data. The
 * presenter pulls views and cid back through the IndexTodayCategoryView getters, and the
 * float-button views come from static getters on IndexTodayNewsFragment, so all instances share
 * them.
 */
package com.elsadex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.presenter.fpresenter.IndexTodayCategoryPresenter;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.GoodsListPresenterCategory;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.elsadex.shoppingguide.ui.fragment.view.IndexTodayCategoryView;
import com.elsadex.shoppingguide.ui.widget.BetterRecyclerView;
import com.elsadex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.elsadex.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment
        implements
        IndexTodayCategoryView,
        OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener {


    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    /**
     * @# 异常提醒布局相关
     */
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    /**
     * @# 持有对象
     */
    private GoodsListPresenterCategory presenter;
    /**
     * Created in initTabs with two columns; initData's else branch reads it, so it must exist
     * before any repeat load.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * @desc 获取悬浮按钮所处布局
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // These float-button getters, along with getFloatDeployView, return whatever
        // IndexTodayNewsFragment's static getters hold at the time of the call, so every category
        // tab drives the same views.
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    /**
     * @desc 获取悬浮按钮上的当前商品索引View
     */
    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    /**
     * @desc 获取悬浮按钮上的当前商品索引
     */
    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    /**
     * @desc 获取悬浮按钮上的商品总数View
     */
    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    /**
     * @desc 分类id
     */
    private String cid = "";

    /**
     * Only cid is put into the arguments bundle, under the "cid" key that inflateViews reads.
     */
    public static IndexTodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        IndexTodayCategoryFragment frag = new IndexTodayCategoryFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * 停止统计
     */
    @Override
    protected void onPageStop() {
        super.onPageStop();
        if (statStarted) {
            StatAgent.onPageEnd();
        }
    }


    @Override
    protected void initData() {
        // Nothing runs unless the fragment is visible and initTabs has set isViewCreated; the
        // first load is detected by the missing adapter.
        if (isVisibleToUser && isViewCreated) {
            presenter.updatePosition(1);
            // An existing adapter means the grid is already filled, so only gridLayoutManager.findLastVisibleItemPosition()
            // is passed on and no request is sent.
            if (recyclerGoodsList.getAdapter() == null) {
                // The list is initialised before the order view, and both are ready before the
                // request code 70002 is sent.
                presenter.initList();
                presenter.initOrderView();
                presenter.requestData(70002);
            } else {
                presenter.updatePosition(gridLayoutManager.findLastVisibleItemPosition());
            }

        }

    }

    /**
     * Unlike the rush-buy list, the refresh listener is attached before initData runs. The grid
     * manager is set first because initData's else branch uses it.
     */
    @Override
    protected void initTabs() {
        // 固定条目布局大小
        recyclerGoodsList.setHasFixedSize(true);
        // 设置布局管理器
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        // 设置条目装饰
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        // 下拉刷新事件监听器
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 界面创建开关
        isViewCreated = true;
        // 数据初始化
        initData();
    }

    /**
     * @desc 创建持有对象
     */
    @Override
    public void createPresenter() {
        presenter = new IndexTodayCategoryPresenter(this);
    }

    /**
     * @desc 获取Activity对象
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int pos) {

    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public View getFloatDeployView() {
        return IndexTodayNewsFragment.getFloatDeployView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the cid argument from newInstance is read
        // at the same point.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        Bundle bundle = getArguments();
        String cid_temp = bundle.getString("cid");
        if (!TextUtils.isEmpty(cid_temp)) {
            cid = cid_temp;
        }
        // The resolved cid is logged at error level on every inflate, including the "" default.
        Log.e("tabName------------>>>", "cid" + cid);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh requests with code 70001, not the 70002 used for the first load.
        presenter.requestData(70001);
    }


    /**
     * 开始页面统计
     */
    @Override
    protected void onPageStart() {
        super.onPageStart();
        // The page is named after the class and the category; cid "5" gives
        // "IndexTodayCategoryFragment_cid=5", and the default gives a name ending in "_cid=".
        StatAgent.onPageStart(getClass().getSimpleName()+"_cid=" + cid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView returns resets the eight bound fields to null.
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
