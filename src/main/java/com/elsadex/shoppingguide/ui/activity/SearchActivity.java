/*
 * Opens the results page when the intent carries EXTRA_KEYWORD and the search home otherwise, as
 * the single page in frame_search_content.
 */
package com.elsadex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.elsadex.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索：the search home, or the results of EXTRA_KEYWORD when it is given.
 */
public class SearchActivity extends FragmentActivity {
    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Only on a first start: after recreation the fragment manager restores the page already
        // added, and adding again would stack a second one.
        if (savedInstanceState == null) {
            // Only presence is checked, so an empty keyword still picks the results page.
            boolean hasKeyword = getIntent().getStringExtra(EXTRA_KEYWORD) != null;
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search_content, hasKeyword
                            ? AllSearchFragment.newInstance("search_all") : DtkSearchFragment.newInstance("search"))
                    .commit();
        }
    }
}
