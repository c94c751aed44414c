/*
 * Declares what a personal-center screen exposes to the code that drives it: the host activity and
 * the views for cache size, version details and the top logo.
 */
package com.elsadex.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 个人中心页面的视图
 */
public interface PersonalView {
    Activity getHostActivity();

    TextView getCacheSizeView();

    LinearLayout getVersionNameLayout();

    TextView getVersionNameRemindView();

    TextView getVersionNameView();

    TextView getVersionNameNotificationView();

    ImageView getTopLogoView();
}
