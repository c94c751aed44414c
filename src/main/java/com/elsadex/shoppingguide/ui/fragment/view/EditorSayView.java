/*
 * Exposes a web-based editor's-note screen: the host activity, a SwipeToLoadLayout, an
 * AdvancedWebView, a progress bar, and an error layout with a reload button.
 */
package com.elsadex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说页面的视图
 */
public interface EditorSayView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
