/*
 * Shows one category of nine-nine goods as a two-column grid within a parent
 * IndexNineNineFragment. The category tag comes from the arguments set by newInstance and is read
 * when the layout is inflated. ButterKnife then fills the view fields, initView builds the grid
 * and marks the fragment prepared, and lazyLoad lets the presenter build the list and load the
 * first page. The presenter gets its views through the getters, some of which return the parent's
 * views through static methods. Visibility changes open and close a statistics page named after
 * the category, and pull to refresh reloads through the presenter.
 */
package com.elsadex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.elsadex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.elsadex.shoppingguide.ui.fragment.view.NineNineListView;
import com.elsadex.shoppingguide.ui.widget.BetterRecyclerView;
import com.elsadex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.elsadex.shoppingguide.util.SpaceItemDecoration;
import com.elsadex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 九块九 子Fragment
 */
public class NineNineListFragment extends BaseChildFragment
        implements NineNineListView, OnRefreshListener, OnItemClickListener {
    /**
     * This class name is shared by the static log calls and the statistics page name.
     */
    private static String simpleName = NineNineListFragment.class.getSimpleName();
    private NineNineListPresenter presenter;


    private GridLayoutManager layoutManager;
    /**
     * Stays empty unless the arguments carry a non-empty tag.
     */
    private String categoryTag = "";
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * 每次创建时传递标识
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle arg = new Bundle();
        arg.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    public static void onDataRefreshed() {
    }

    /**
     * The nine-nine tab is shown for the first time.
     */
    public static void onTabVisible() {
        // Only writes a debug line with the class name and touches no instance state.
        LogUtil.debug("STAT_LOG_TAG-tabVisible->" + simpleName);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("STAT_LOG_TAG-onPause->" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page is closed only when the inherited statEnabled flag is on; the parent's
        // tabNineShowing flag is logged for tracing.
        if (statEnabled) {
            LogUtil.debug("STAT_LOG_TAG-END-isVisible>"+IndexNineNineFragment.tabNineShowing);


            LogUtil.debug("STAT_LOG_TAG-onInvisible->" + categoryTag);
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.debug("STAT_LOG_TAG-isVisible->"+IndexNineNineFragment.tabNineShowing);
        LogUtil.debug("STAT_LOG_TAG-onVisible->" + categoryTag);
        // With the tag shoes, the page name is NineNineListFragment_categoryTag=shoes; an empty
        // tag gives NineNineListFragment_categoryTag=.
        StatAgent.onPageStart(simpleName + "_" + "categoryTag=" + categoryTag);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void lazyLoad() {
        // Runs only once the fragment is both visible and prepared; initView sets prepared and
        // then calls this method.
        if (visible && prepared) {
            LogUtil.debug("STAT_LOG_TAG-->" + categoryTag);
            presenter.updateVisiblePosition(1);

            // The first load needs an attached activity as well as an empty adapter, and initList
            // must run before loadData. If activity is null, nothing is loaded, and a later call
            // that still finds no adapter tries again. This first load passes 70002, while
            // onRefresh passes 70001.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initList();
                    presenter.loadData(70002);
                }
            } else {
                // Once the list exists, only the visible position is updated, using
                // findLastVisibleItemPosition, which returns -1 when no item is on screen.
                presenter.updateVisiblePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);

        // Expects the bundle set by newInstance. A null or empty tag leaves categoryTag at its
        // empty default.
        Bundle bundle = getArguments();
        String categoryTag = bundle.getString("category_tag");
        if (!TextUtils.isEmpty(categoryTag)) {
            this.categoryTag = categoryTag;
        }

    }

    @Override
    protected void initView() {

        recyclerGoodsList.setHasFixedSize(true);
        // The grid must be built before lazyLoad below, whose else branch reads positions from
        // this layout manager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        //间距
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // prepared is set only after the grid is configured, and the refresh listener is attached
        // after the first load has been started.
        prepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initPresenter() {
        presenter = new NineNineListPresenterImpl(this);

    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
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
     * The header, top, title, subtitle and bottom views come from the parent IndexNineNineFragment
     * through static calls, so each child page gets the parent's views.
     */
    @Override
    public RelativeLayout getHeaderLayout() {
        return IndexNineNineFragment.getHeaderLayout();
    }

    @Override
    public LinearLayout getTopLayout() {
        return IndexNineNineFragment.getTopLayout();
    }

    @Override
    public TextView getTitleView() {
        return IndexNineNineFragment.getTitleView();
    }

    @Override
    public TextView getSubTitleView() {
        return IndexNineNineFragment.getSubTitleView();
    }

    @Override
    public LinearLayout getBottomLayout() {
        return IndexNineNineFragment.getBottomLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class returns; onDestroyView undoes this.
        ButterKnife.bind(this, view);


        return view;
    }


    @Override
    public void onRefresh() {
        // Pull to refresh goes straight to the presenter and, unlike the news arrival page,
        // notifies no parent fragment.
        presenter.loadData(70001);
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so code using the getters gets null until the
        // view is rebuilt.
        ButterKnife.unbind(this);
    }
}
