/*
 * Shows a two-column grid of new-arrival goods inside a parent IndexTodayNewsFragment and loads it
 * lazily. The fragment inflates its layout and ButterKnife fills the view fields. initView then
 * sets up the grid and marks the fragment prepared, and lazyLoad asks the presenter to build and
 * load the list only once the inherited visible and prepared flags are both set. The presenter
 * reaches views through the getters, several of which return views owned by the parent through its
 * static methods. Visibility changes open and close a statistics page, and pull to refresh
 * notifies the parent and reloads the data.
 */
package com.elsadex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.elsadex.shoppingguide.presenter.fpresenter.IndexTodayNewsArrivalPresenterImpl;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.IndexTodayNewsArrivalPresenter;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.elsadex.shoppingguide.ui.fragment.view.IndexTodayNewsArrivalView;
import com.elsadex.shoppingguide.util.SpaceItemDecoration;
import com.elsadex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页Fragment
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment
        implements IndexTodayNewsArrivalView, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener {


    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private GridLayoutManager layoutManager;
    private IndexTodayNewsArrivalPresenter presenter;
    /**
     * lazyLoad and the visibility callbacks set these three flags, and each lifecycle callback
     * writes them to the debug log.
     */
    private boolean otherBuyTimerStarted = false;

    private boolean showTop = false;//屏幕处于可见

    private boolean loadStarted = false;//是否开始加载中

    /**
     * 每次创建时传递标识
     */
    public static IndexTodayNewsArrivalFragment newInstance(String pageIndex, BaseFragment indexTodayNewsFragment) {
        // Stores the page index under the argument key tag, so it is kept with the fragment's
        // arguments when the fragment is recreated.
        Bundle arg = new Bundle();
        arg.putString("tag", pageIndex);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    protected void onInvisible() {
        LogUtil.debug("page_status--->onInvisible" + "\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
        super.onInvisible();
        showTop = false;


        // The statistics page is closed only when the inherited statEnabled flag is on.
        if (statEnabled) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("page_status--->onVisible" + "\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
        showTop = true;

        // The page name is the runtime class's simple name plus a fixed suffix, which for this
        // class gives IndexTodayNewsArrivalFragment_cid=shangxin.
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_" + "cid=shangxin");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("page_status--->onResume" + "\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until the fragment is both visible and prepared. initView sets prepared and
        // then calls this method, so a fragment that is already visible loads as soon as its views
        // are set up.
        if (visible && prepared) {
            presenter.updateVisiblePosition(1);
            otherBuyTimerStarted = true;
            loadStarted = true;
            showTop = true;

            // A missing adapter means the list has not been built yet, and initList must run
            // before loadData so the data has a list to fill. With an adapter already attached,
            // only the visible position is refreshed from the grid, and
            // findLastVisibleItemPosition gives -1 when no item is on screen.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initList();
                presenter.loadData();
            } else {
                presenter.updateVisiblePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    protected void initView() {

        recyclerNewsArrival.setHasFixedSize(true);
        // The layout manager must exist before the lazyLoad call below, because its else branch
        // reads positions from it and getLayoutManager hands it to the presenter.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        //间距
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // prepared is set only after the grid is configured, so lazyLoad never loads into an
        // unconfigured list; the refresh listener is attached afterwards.
        prepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void initPresenter() {
        presenter = new IndexTodayNewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerNewsArrival() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The header, title, bottom and divider views belong to the parent IndexTodayNewsFragment and
     * are fetched through its static getters on every call.
     */
    @Override
    public RelativeLayout getHeaderLayout() {
        return IndexTodayNewsFragment.getHeaderLayout();
    }

    @Override
    public LinearLayout getSubHeaderLayout() {
        return IndexTodayNewsFragment.getSubHeaderLayout();
    }

    @Override
    public TextView getTopTitleView() {
        return IndexTodayNewsFragment.getTopTitleView();
    }

    @Override
    public TextView getSubTitleView() {
        return IndexTodayNewsFragment.getSubTitleView();
    }

    @Override
    public LinearLayout getBottomLayout() {
        return IndexTodayNewsFragment.getBottomLayout();
    }

    @Override
    public View getDividerView() {
        return IndexTodayNewsFragment.getDividerView();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void reloadNews() {
        // Reload requests go to the parent's static reloadAll instead of this fragment's
        // presenter.
        IndexTodayNewsFragment.reloadAll();
    }

    @Override
    public void onPageSelected(int position) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class returns; the matching unbind in
        // onDestroyView clears them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRefresh() {
        // The parent is told first, and then this page reloads its data through the presenter.
        IndexTodayNewsFragment.onChildRefresh();
        presenter.loadData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null, so nothing may touch them until the view is
        // created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("page_status--->onPause" + "\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
    }
}
