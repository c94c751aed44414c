/*
 * Exposes a search home screen to the code that drives it: the host activity, the search box with
 * its icon and keyword text, a related-word list, and three TagFlowLayout groups for hot words,
 * categories and history, each inside its own layout, plus a layout for clearing history.
 */
package com.elsadex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.elsadex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索首页的视图
 */
public interface DtkSearchView {
    Activity getCurrentActivity();

    /**
     * Gives the driver the intent that started the host activity, next to the activity itself.
     */
    Intent getActivityIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getRightSearchIcon();

    LinearLayout getSearchTextBackground();

    TextView getSearchKeywordText();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();

    LinearLayout getHotListLayout();

    TagFlowLayout getHotFlowLayout();

    LinearLayout getCategoryListLayout();

    TagFlowLayout getCategoryFlowLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();
}
