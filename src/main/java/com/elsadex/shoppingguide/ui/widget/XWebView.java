/*
 * A WebView subclass with just two pass-through constructors, so it acts as a plain WebView and
 * can be inflated from a layout.
 */
package com.elsadex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页视图
 */
public class XWebView extends WebView {

    public XWebView(Context context) {
        super(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
