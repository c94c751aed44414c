/*
 * Hosts a two-page tab strip over a ViewPager of NineNineListFragment pages, and publishes its
 * float-button and header views through static getters so other classes can reach them. createView
 * inflates the layout and fills the static view fields. onCreateView then binds the four @Bind
 * fields on the returned view, and initViews uses them to add the tab indicator, build the child
 * pages and link the tabs to the pager. The static tabNineShowing flag turns true on first
 * visibility and false when the fragment becomes invisible to the user, and each change is logged
 * with a tab_nine tag.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.elsadex.shoppingguide.ui.fragment.NineNineListFragment;
import com.elsadex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.elsadex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.elsadex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.elsadex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private CustomTabLayout tabLayout;
    private List<TabEntity> tabEntities = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private BaseChildFragmentAdapter childAdapter;//Fragment适配器
    private String[] tabNames;

    /**
     * Static, so every instance shares it and other classes can read it without a reference to the
     * fragment; onFirstVisible sets it and onUserInvisible clears it.
     */
    public static boolean tabNineShowing = false;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    /**
     * Like the other static views below, it is reassigned on each createView, so it refers to the
     * most recently inflated layout of any instance.
     */
    private static RelativeLayout relativeFloatBtn;// 浮动控件

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    private static TextView tvFloatBtnNumCurrent;

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    private static TextView tvFloatBtnNumTotal;

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    private static LinearLayout linearFloatBtnToTop;

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    private static LinearLayout linearFloatBtnNum;

    // 列表上方的标题区域，由子页面的 Presenter 填写
    private static RelativeLayout headerLayout;
    private static LinearLayout topLayout;
    private static TextView titleView;
    private static TextView subTitleView;
    private static LinearLayout bottomLayout;

    public static RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public static LinearLayout getTopLayout() {
        return topLayout;
    }

    public static TextView getTitleView() {
        return titleView;
    }

    public static TextView getSubTitleView() {
        return subTitleView;
    }

    public static LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // The end log and the flag reset happen only when the inherited isUserVisible flag is
        // still set at this point; otherwise this override does nothing beyond the super call.
        if (isUserVisible) {
            LogUtil.logInfo("STAT_LOG_TAG-END->tab_nine");
            tabNineShowing = false;
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initViews() {
        // The indicator is inflated with tab as parent for its layout params but not attached
        // (false), so the next line adds it explicitly; tab must already be bound by onCreateView.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_indicator_tab_nine, tab, false);
        tab.addView(view);
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        // The array must hold at least two names, because the first two are read directly; for
        // names {"A","B"} the pager gets two pages titled A and B.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));

        childAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), behavior);
        List<String> tabNamesList = Arrays.asList(tabNames);
        childAdapter.setData(tabNamesList, childFragments);
        viewpager.setAdapter(childAdapter);
        for (String s : tabNamesList) {
            TabEntity e = new TabEntity();
            e.setTabTitle(s);
            tabEntities.add(e);
        }
        // One TabEntity is made per name, in array order, so tab positions line up with pager
        // pages.
        tabLayout.setupWithViewPager(viewpager, tabEntities);
        // With only two pages, a limit of 2 keeps both child pages alive while the user switches
        // between them.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class returns, so the four @Bind fields stay null
        // until this line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        headerLayout = rootView.findViewById(R.id.relative_nine_header);
        topLayout = rootView.findViewById(R.id.linear_nine_top);
        titleView = rootView.findViewById(R.id.tv_nine_title);
        subTitleView = rootView.findViewById(R.id.tv_nine_sub_title);
        bottomLayout = rootView.findViewById(R.id.linear_nine_bottom);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // The flag is set before NineNineListFragment.onTabVisible runs, so any read of it during
        // that call sees true.
        tabNineShowing = true;
        LogUtil.logInfo("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.onTabVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logInfo("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the four bound fields, but the static views assigned in
        // createView stay set.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logInfo("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logInfo("STAT_LOG_TAG-onPause->tab_nine");
    }
}
