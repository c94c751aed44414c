/*
 * Exposes a rush-buy screen's host activity and the views its driver works with for loading, the
 * tab area and its background, and an error layout with a reload button.
 */
package com.elsadex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 咚咚抢页面的视图
 */
public interface DdqView {
    Activity getHostActivity();

    LinearLayout getLoadingView();

    FrameLayout getTabContainer();

    RelativeLayout getTabBackground();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
