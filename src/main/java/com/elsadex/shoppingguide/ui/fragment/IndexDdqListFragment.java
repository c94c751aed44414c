/*
 * Shows the goods list for one rush-buy round inside BaseFragment's lifecycle. inflateViews
 * inflates the layout and reads the round from the arguments, and onCreateView binds the views.
 * initTabs then configures a vertical list and calls initData, which on the first visible load
 * asks IndexDdqListPresenter to build the list and fetch data. The presenter reads the views and
 * the round back through the IndexDdqListView getters, and pull-to-refresh sends a second request.
 * Page statistics are opened and closed through StatAgent, and the static pauseState is updated on
 * resume and pause.
 */
package com.elsadex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.elsadex.shoppingguide.model.RushBuyRoundBean;
import com.elsadex.shoppingguide.presenter.fpresenter.IndexDdqListPresenter;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.GoodsListPresenterView;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.elsadex.shoppingguide.ui.fragment.view.IndexDdqListView;
import com.elsadex.shoppingguide.ui.widget.BetterRecyclerView;
import com.elsadex.shoppingguide.util.SpaceItemDecoration;
import com.elsadex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页限时抢购次轮列表Fragment
 */

public class IndexDdqListFragment
        extends BaseFragment
        implements IndexDdqListView,
        OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener {

    /**
     * These fields are filled by the generated view binder when onCreateView calls
     * ButterKnife.bind. They are null before that and again after onDestroyView unbinds.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;


    /**
     * @# 持有对象
     */
    private GoodsListPresenterView presenter;
    /**
     * Created in initTabs. Until then it is null, and initData's else branch depends on it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * The empty bean is only a default; inflateViews replaces it with the bean stored in the
     * arguments.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();

    private int position = 0;
    // 0: 已恢复, 1: 已暂停
    public static int pauseState = 0;

    /**
     * Stores the round under the key "rushBuyRound", which is the key inflateViews reads back.
     * Because it travels in the arguments, the round is still available when Android recreates the
     * fragment.
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqListFragment frag = new IndexDdqListFragment();
        frag.setArguments(bundle);
        return frag;
    }


    /**
     * 停止统计
     */
    @Override
    protected void onPageStop() {
        super.onPageStop();
        // onPageEnd is sent only when the inherited statStarted flag is set, so it stays paired
        // with a page start.
        if (statStarted) {
            StatAgent.onPageEnd();
        }
    }


    @Override
    protected void initData() {
        LogUtil.print("isVisible-->" + isVisibleToUser);
        // Both flags must be true, so a call made while the fragment is hidden, or before initTabs
        // sets isViewCreated, does nothing.
        if (isVisibleToUser && isViewCreated) {
            // Position 1 is always sent first. On a later visit the else branch overrides it: with
            // rows 0 to 5 on screen, the presenter receives 1 and then 5.
            presenter.updatePosition(1);
            // A missing adapter marks the first load, which builds the list and requests data.
            // Once the adapter exists, later calls only pass layoutManager.findLastVisibleItemPosition() to the presenter
            // and send no new request.
            if (recyclerGoodsList.getAdapter() == null) {
                // The list is built and data requested only while a host activity is attached.
                // Otherwise the adapter stays null and the next qualifying call tries again.
                if (activity != null) {
                    presenter.initList();
                    presenter.requestData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }

        }

    }

    /**
     * The layout manager must be set before initData runs because initData's else branch reads it.
     * isViewCreated must also be set first, or initData's guard would skip the load.
     */
    @Override
    protected void initTabs() {
        // 固定条目布局大小
        recyclerGoodsList.setHasFixedSize(true);
        // 设置布局管理器
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 设置条目装饰
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // 界面创建开关
        isViewCreated = true;
        // 数据初始化
        initData();
        // 下拉刷新事件监听器
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * @desc 创建持有对象
     */
    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its view and pulls everything else through the
        // getters below.
        presenter = new IndexDdqListPresenter(this);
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


    /**
     * @desc 返回该Fragment所属一直抢购轮
     */
    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // This getter and the next three float-button getters, as well as getLinearEmpty, return
        // null, so the presenter receives no such views from this fragment.
        return null;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return null;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return null;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return null;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after super returns the view, so every @Bind field is filled before
        // initTabs or initData can use it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public LinearLayout getLinearEmpty() {
        return null;
    }

    @Override
    public void onItemClick(int pos) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, so the container is used only for layout
        // parameters. getArguments is expected to hold the bundle written by newInstance.
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        Bundle bundle = getArguments();
        rushBuyRound = (RushBuyRoundBean) bundle.getSerializable("rushBuyRound");
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh sends code 70001, whereas the first load in initData sends 70004.
        presenter.requestData(70001);
    }

    /**
     * 开始页面统计
     */
    @Override
    protected void onPageStart() {
        super.onPageStart();
        // The page name joins the class name and the round's getRound_show value; a value of X
        // gives "IndexDdqListFragment_X".
        StatAgent.onPageStart(getClass().getSimpleName()+"_" + rushBuyRound.getRound_show());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() sets every bound view field back to null.
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume marks the state as 0 and onPause as 1, matching the meanings noted on the field. The
        // field is static, so it holds whichever instance called last.
        pauseState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseState = 1;
    }
}
