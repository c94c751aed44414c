/*
 * Hosts the hourly rush-sale screen: a view pager of rounds with a custom tab strip above it.
 * inflateContentView finds the pager and tab container, and createPresenter makes a
 * DdqPresenterImpl that receives this fragment as its DdqView. initView attaches a pager adapter
 * with no rounds, asks the presenter to load, and reports each selected page to it;
 * updateRushRounds then fills the adapter with rounds and rebuilds the tabs. Pager, tab views,
 * adapter and tab list are static, so static callers reach them without an instance and a new view
 * replaces them.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.adapter.DdqFragmentAdapter;
import com.elsadex.shoppingguide.model.RushBuyRoundBean;
import com.elsadex.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.elsadex.shoppingguide.ui.fragment.view.DdqView;
import com.elsadex.shoppingguide.ui.widget.HackyViewPager;
import com.elsadex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.elsadex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：咚咚抢
 */
public class IndexDdqFragment extends BaseFragment implements DdqView {
    /**
     * ButterKnife fills these package-visible fields through IndexDdqFragment$$ViewBinder, and
     * onDestroyView clears them.
     */
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    static HackyViewPager viewPager;
    static FrameLayout tabContainer;
    static CustomTabLayout tabLayout;
    private DdqPresenter presenter;
    /**
     * Tabs in page order; onPageSelected reads the tab id at the selected position, so the list
     * must cover every page.
     */
    public static List<TabEntity> tabItems = new ArrayList<>();
    static DdqFragmentAdapter pagerAdapter;
    private String title = "Title";

    /**
     * Replaces the tab list, looks the tab layout up inside tabContainer each time, and binds it
     * to the pager with the new tabs; needs tabContainer and viewPager from inflateContentView.
     */
    public static void setTabItems(List<TabEntity> tabItems) {
        IndexDdqFragment.tabItems = tabItems;

        tabLayout = tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setupWithViewPager(viewPager, tabItems);
    }

    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 更新场次数据和标签
     */
    public static void updateRushRounds(List<RushBuyRoundBean> roundList, List<TabEntity> tabItems) {
        // Skipped before initView creates the adapter, so rounds and tabs passed earlier are
        // dropped, not queued.
        if (pagerAdapter != null) {
            pagerAdapter.setRounds(roundList);
            setTabItems(tabItems);
        }
    }

    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back returns false and every other key returns true.
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    /**
     * 创建带 tag 参数的实例
     *
     * @param tag
     */
    public static IndexDdqFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is stored under "tag" in the arguments bundle.
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void initView() {
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);


        // The adapter starts with no rounds; they arrive later through updateRushRounds.
        pagerAdapter = new DdqFragmentAdapter(getChildFragmentManager(), new ArrayList<RushBuyRoundBean>());
        viewPager.setAdapter(pagerAdapter);


        // The presenter must already exist here, so createPresenter has to run before initView.
        presenter.loadData();


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Passes both the page index and that tab's id; a position past the end of
                // tabItems throws IndexOutOfBoundsException.
                presenter.onTabSelected(position, tabItems.get(position).getTabId());
            }
        });
    }

    /**
     * 创建 p
     */
    @Override
    public void createPresenter() {
        // The presenter keeps this fragment as its view and reaches the widgets through the
        // getters below.
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public LinearLayout getLoadingView() {
        // Getters like this hand bound views to the presenter; they return null after
        // onDestroyView.
        return linearLoading;
    }


    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView, viewPager and tabContainer are set here; initView and setTabItems read them.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        tabContainer = rootView.findViewById(R.id.tab);
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the view binder; the static pager and tab fields stay
        // set until a new view replaces them.
        ButterKnife.unbind(this);
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
