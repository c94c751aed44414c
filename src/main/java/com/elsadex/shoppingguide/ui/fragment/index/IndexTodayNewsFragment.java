/*
 * Runs the home screen's daily-recommendation page: a ViewPager of category pages, a tab strip, a
 * drop-down category grid, float buttons, a float ad and a transparent web view. inflateViews
 * keeps looked-up views in static fields, and ButterKnife fills the annotated ones. A static
 * TodayPresenter, made in createPresenter, loads categories, pages, the banner and hot search in
 * initTabs, and it reaches the views through the FragmentView getters. Static methods let other
 * classes refresh data, route a push to a category page or handle Back without an instance.
 * toggleDeployPop opens and closes the grid with animations and keeps popState in step.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.data.local.CidStore;
import com.elsadex.shoppingguide.model.db.Today_Classify;
import com.elsadex.shoppingguide.presenter.fpresenter.TodayPresenter;
import com.elsadex.shoppingguide.ui.activity.IndexActivity;
import com.elsadex.shoppingguide.ui.fragment.view.FragmentView;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.elsadex.shoppingguide.ui.widget.DragFloatView;
import com.elsadex.shoppingguide.ui.widget.HackyViewPager;
import com.elsadex.shoppingguide.ui.widget.XWebView;
import com.elsadex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.elsadex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * 首页 - 今日推荐页面
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, FragmentView {
    /**
     * ButterKnife fills these annotated fields in onCreateView and clears them in onDestroyView,
     * so they are null outside that span.
     */
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;// 标题Logo
    /**
     * Clicks on this view reach onClick, which switches on its id linear_title_search_rec and
     * opens search.
     */
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;

    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;

    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    /**
     * Tapping this view opens or closes the category grid, depending on popState; see initTabs.
     */
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;

    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    // webview视图
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;


    /**
     * The presenter is static so the static refresh methods can reach it. Each createPresenter
     * call replaces it, so those methods act on the presenter created last.
     */
    private static TodayPresenter presenter;
    private CustomTabLayout customTabLayout;

    /**
     * These views are looked up in inflateViews and kept in static fields for the static methods
     * and getters. A later inflateViews overwrites them, and onDestroyView does not clear them.
     */
    private static TextView tvTodayChoseType;
    private static View viewPopClose;

    /**
     * showPushedClassify maps category index i to page i + 1, while grid clicks use the grid
     * position directly as the page.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout layoutTodayPop;
    private static GridView gridTodayDeployPop;
    private static ImageView imgTodayDeploy;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;

    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;

    private static LinearLayout linearTitleTodayNew;
    private static View floatDeployView;

    // 列表上方的标题区域，由子页面的 Presenter 填写
    private static RelativeLayout headerLayout;
    private static LinearLayout subHeaderLayout;
    private static TextView topTitleView;
    private static TextView subTitleView;
    private static LinearLayout bottomLayout;
    private static View dividerView;

    /**
     * Set by showPushedClassify when the pop layout exists and the activity reports a push; only
     * onDestroyView resets it to false.
     */
    public static boolean todayPopShown = false;

    private static int popState; // 【分类推荐】列表展开/收缩标记位. 1-展开【分类推荐】列表 0-收缩【分类推荐】列表
    /**
     * Replaced on every open and close. toggleDeployPop calls reset on it first, so it must
     * already be loaded; the deploy click in initTabs loads it before toggling.
     */
    private static Animation rotateAnim;
    private static Animation popGridAnim;
    private static Animation popLayoutAnim;

    // 页面可见状态的监听
    private IndexTodayNewsFragment.VisibilityListener visibilityListener;

    /**
     * onVisible reports true and onInvisible reports false, each only when a listener is set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * These static accessors return the views stored by inflateViews, and they return null before
     * the first inflateViews.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }


    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static View getFloatDeployView() {
        return floatDeployView;
    }

    public static RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public static LinearLayout getSubHeaderLayout() {
        return subHeaderLayout;
    }

    public static TextView getTopTitleView() {
        return topTitleView;
    }

    public static TextView getSubTitleView() {
        return subTitleView;
    }

    public static LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    public static View getDividerView() {
        return dividerView;
    }

    /**
     * A child page starts a pull-to-refresh: the float button goes away until the list scrolls
     * again.
     */
    public static void onChildRefresh() {
        relativeFloatBtn.setVisibility(View.GONE);
    }


    // 刷新Presenter的数据
    public static void refreshData() {
        presenter.refreshCurrentPage(); // 刷新当前的标签数据
    }

    // 刷新Form所有的Presenter的数据
    public static void reloadAll() {
        // 重新加载标签的数据源
        presenter.loadClassify();
        // 重新加载标签下当前选中的页面内容
        presenter.refreshCurrentPage();
        // 重新获取轮播广告的数据源
        presenter.loadBanner();
    }


    /**
     * 推送频道跳转
     */
    public static void showPushedClassify() {
        // The flag is true only when the views exist and the activity reports a push; otherwise
        // nothing happens and isFromPush stays set.
        todayPopShown = layoutTodayPop != null && IndexActivity.isFromPush;
        if (todayPopShown) {
            // Closes the category grid, if it is open, before the pager moves.
            toggleDeployPop(false);

            //从静态变量中获取Classify的数据
            List<Today_Classify> todayClassifyList = TodayPresenter.todayClassifyList;

            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());

            // 当前的页码
            int currentPage = 0;

            // 根据本地仓储的cid判断Viewpage的偏移索引
            // 从本地仓储中获取标签的cid
            String currentCid;
            // Finds the stored cid among the categories. The page is the list index plus one, and
            // the last match wins. Example: a cid at index 2 gives page 3, and no match leaves
            // page 0.
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                currentCid = CidStore.getCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    Today_Classify todayClassify = todayClassifyList.get(i);
                    if (todayClassify.getCid().equals(currentCid)) {
                        currentPage = i + 1;
                    }
                }
            }


            LogUtil.log("push-currentPage-->" + currentPage);
            // 推送数据处理结束
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }

    }

    /**
     * 【分类推荐】列表点击
     *
     * @param position
     */
    private void onClassifySelected(int position) {
        // Closes the grid first, then moves to the page at the grid position with no offset,
        // unlike the i + 1 used for pushes.
        toggleDeployPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 【onBackKey】返回键处理
     */
    public static boolean onBackKey(int keyCode, KeyEvent event) {
        // Returns true when the key is not Back or when Back closed the open grid, and false only
        // for Back while the grid is hidden. Example: Back with the grid open closes it and
        // returns true. Needs layoutTodayPop from inflateViews.
        boolean isShown = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleDeployPop(false);
            } else {
                isShown = false;
            }
        }
        return isShown;
    }

    /**
     * 初始化玩法页面【分类推荐】列表的监听器
     */
    private void initGridListener() {
        // The grid's data and adapter are rebound each time the grid opens. Item clicks then go to
        // onClassifySelected and hide the float button.
        presenter.bindClassifyGrid(); // 绑定【分类推荐】的数据和适配器
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClassifySelected(position);
                // 点击浮动导航后，隐藏【回到顶部】的悬浮按钮
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 点击搜索
     */
    private void onSearchClick() {
        // Records a stat event, closes the grid if it is open, and then lets the presenter open
        // search.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPop(false);
        presenter.toSearch();
    }

    /**
     * 工厂方法实例化
     *
     * @param tag
     * @return
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        // The tag is stored in the arguments under the key "tag".
        final Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();
        newsFragment.setArguments(args);
        return newsFragment;
    }


    /**
     * 展示或者隐藏【分类推荐】列表
     *
     * @param toShow true-展开| false-隐藏
     */
    private static void toggleDeployPop(boolean toShow) {
        // Opening rotates the arrow from 0 to 180, shows the layout before the grid's show
        // animation, and shows the type label; popState becomes 1.
        if (toShow) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popGridAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popGridAnim);

            tvTodayChoseType.setVisibility(View.VISIBLE);

            popState = 1;
        } else {
            // Closing does nothing unless the layout is on screen, so repeated close calls have no
            // effect and popState keeps its value.
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popGridAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popGridAnim);
                popLayoutAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layout is hidden only when the grid's dismiss animation ends, so it stays
                // visible while the grid animates out, even though popState is already 0.
                popGridAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The close view is made clickable again once the grid is gone.
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                popState = 0;
            }
        }
    }

    // 分类页面不再显示的时候
    @Override
    protected void onInvisible() {
        // Tells the listener the page is hidden; the end log is written only while visibleToUser
        // is true.
        super.onInvisible();
        // 改变广告轮播状态
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        // 离开页面的统计日志
        if (visibleToUser) {
            LogUtil.log("STAT_LOG_TAG-END->tab_today");
        }
    }


    @Override
    protected void initData() {

    }

    /**
     * Needs the presenter from createPresenter and the views from inflateViews and ButterKnife. It
     * inflates the custom tab strip into the tab frame, has the presenter load categories, the
     * current page, the banner and hot search, then wires the clicks and the web view.
     */
    @Override
    protected void initTabs() {
        // 初始化TAB标签的布局视图
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = tab.findViewById(R.id.custom_smart_text_tab);

        presenter.loadClassify();
        presenter.refreshCurrentPage();
        // 绑定轮播图的数据
        presenter.bindBanner();
        // 初始化右上角的热门推荐的视图显示
        presenter.initHotSearch();

        // 热门推荐视图的点击监听
        linearTitleTodayRec.setOnClickListener(this);

        // The grid starts out closed.
        popState = 0;

        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPop(false);
            }
        });


        // 点击左上角展开分类推荐的弹出层
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loaded here so rotateAnim is non-null when toggleDeployPop resets it; popState
                // then decides whether to open or close.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                if (popState == 0) {
                    initGridListener();
                    toggleDeployPop(true);
                } else if (popState == 1) {
                    toggleDeployPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // 透明背景
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // The chrome client keeps a reference to this fragment.
        web_wg_index_effects.setWebChromeClient(new TodayWebChromeClient(this));
    }

    @Override
    public void createPresenter() {
        // Replaces the static presenter, which every static method then uses.
        presenter = new TodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through the generated view binder, using the root view returned
        // by the base class.
        ButterKnife.bind(this, view);
        LogUtil.logWithTag("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loads the fragment layout and stores its plain views in static fields; these are looked
        // up directly, not through @Bind.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);

        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);

        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
        floatDeployView = rootView.findViewById(R.id.linear_float_btn_deploy);
        headerLayout = rootView.findViewById(R.id.relative_today_header);
        subHeaderLayout = rootView.findViewById(R.id.linear_today_sub_header);
        topTitleView = rootView.findViewById(R.id.tv_today_top_title);
        subTitleView = rootView.findViewById(R.id.tv_today_sub_title);
        bottomLayout = rootView.findViewById(R.id.linear_today_bottom);
        dividerView = rootView.findViewById(R.id.view_today_divider);
    }

    @Override
    public ImageView getTitleLogo() {
        return imageTitleTodayLogo;
    }

    /**
     * Logs page entry and tells the listener the page is shown.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // 进入页面的统计日志
        LogUtil.log("STAT_LOG_TAG-START->tab_today");

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        LogUtil.logWithTag("Frag_status------->", "onDestroyView");
        // Overwrites the stored cid with "-1" when the view is destroyed.
        CidStore.saveCid(activity.getApplicationContext(), "-1");
        // 【pop-push事件】推送直达分类的标记位重置
        todayPopShown = false;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * These FragmentView getters give the presenter the grid, pager, tab strip and other views;
     * the bound ones return null after onDestroyView.
     */
    @Override
    public GridView getGridDeploy() {
        return gridTodayDeployPop;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public ImageView getFloatIndexAdImage() {
        return imageFloatIndexAd;
    }

    @Override
    public void onClick(View v) {
        // Only the search-recommendation view is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logWithTag("Frag_status------->", "onResume");
    }
}
