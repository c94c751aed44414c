/*
 * Lets the code that drives a search-results screen reach its host activity, the search box with
 * its background, the keyword text and the right-hand search icon.
 */
package com.elsadex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.elsadex.shoppingguide.ui.widget.CleanableEditText;

/**
 * 搜索结果页的视图
 */
public interface AllSearchView {
    Activity getCurrentActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextBackground();

    TextView getSearchKeywordText();

    LinearLayout getRightSearchIcon();
}
