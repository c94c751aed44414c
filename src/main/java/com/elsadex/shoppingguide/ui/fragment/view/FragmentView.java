/*
 * Exposes the today-recommendation home screen to its driver: the title logo, hot-search text, a
 * grid, a HackyViewPager and a CustomTabLayout that can be bound to it, a cut-line indicator, an
 * error reload layout, and a DragFloatView with a floating ad image.
 */
package com.elsadex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.elsadex.shoppingguide.ui.widget.DragFloatView;
import com.elsadex.shoppingguide.ui.widget.HackyViewPager;
import com.elsadex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页今日推荐页面的视图
 */
public interface FragmentView {
    Activity getHostActivity();

    /**
     * Hands over the fragment itself as a BaseFragment, beside its host activity.
     */
    BaseFragment getFragment();

    LinearLayout getTitleLogoLayout();

    ImageView getTitleLogo();

    TextView getHotSearchDesc();

    GridView getGridDeploy();

    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    View getCutLineIndicator();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();

    ImageView getFloatIndexAdImage();
}
