/*
 * Robolectric tests of the search home and its results screen. setUp builds IndexActivity, clicks
 * its search entry, and builds a SearchActivity from the intent that click started; it keeps that
 * activity's controller so tests can pause and resume it. It then passes TestServer.waitFor the
 * condition that three hot tags are shown. Tests click tags through clickTag, which returns the
 * next intent the home started, and read its EXTRA_KEYWORD; the first test builds a second
 * SearchActivity from such an intent to check the results list, while the others check stored
 * history and relative words.
 */
package com.elsadex.shoppingguide.ui.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.TestServer;
import com.elsadex.shoppingguide.data.prefs.SearchKeywordPrefs;
import com.elsadex.shoppingguide.ui.activity.IndexActivity;
import com.elsadex.shoppingguide.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentsTest {
    private ActivityController<SearchActivity> homeController;
    private SearchActivity home;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.linear_title_search_rec).performClick();
        // getNextStartedActivity returns the intent that the click on the index's search entry
        // started, so the search home is built with the extras the app itself sends.
        homeController = Robolectric.buildActivity(SearchActivity.class, shadowOf(index).getNextStartedActivity()).setup();
        home = homeController.get();
        // Every test reads the hot tags, so setUp passes TestServer.waitFor the condition that the
        // hot flow layout holds exactly three children.
        TestServer.waitFor(() -> tags(R.id.flowlayout_search_hot).size() == 3);
    }

    /**
     * Returns each child's label in child order; an empty layout gives an empty list. Each child
     * is cast to TextView, which holds because TagFlowLayout.setTags adds one TextView per tag.
     */
    private List<String> tags(int flowLayoutId) {
        ViewGroup flow = home.findViewById(flowLayoutId);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            tags.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    /**
     * Returns null if the click started nothing. Each call takes one intent off the shadow's
     * record, so consecutive calls see only the intent from their own click.
     */
    private Intent clickTag(int flowLayoutId, int position) {
        ((ViewGroup) home.findViewById(flowLayoutId)).getChildAt(position).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aTagSearchOpensItsResults() throws Exception {
        assertEquals(Arrays.asList("连衣裙", "零食", "耳机"), tags(R.id.flowlayout_search_hot));
        assertEquals(Arrays.asList("女装", "美食", "数码"), tags(R.id.flowlayout_search_category));
        // The StatAgent stub logs page and event calls under the tag StatAgent, so this checks
        // that some call naming DtkSearchFragment was made while the search home opened.
        assertTrue(ShadowLog.getLogsForTag("StatAgent").stream().anyMatch(log -> log.msg.contains("DtkSearchFragment")));

        Intent results = clickTag(R.id.flowlayout_search_hot, 0);
        assertEquals("连衣裙", results.getStringExtra(SearchActivity.EXTRA_KEYWORD));
        // The home stays paused while the results screen is driven, and is resumed before it is
        // used again.
        homeController.pause();
        SearchActivity all = Robolectric.buildActivity(SearchActivity.class, results).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_search_goods);
        // Two goods are expected for 连衣裙, and three for 零食 after the re-search below.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("连衣裙", ((TextView) all.findViewById(R.id.tv_search_keyword)).getText().toString());
        // With a keyword shown, the view linear_search_keyword_tv_bac must be hidden and the edit
        // box must hold that same keyword.
        assertEquals(View.GONE, all.findViewById(R.id.linear_search_keyword_tv_bac).getVisibility());
        assertEquals("连衣裙", ((EditText) all.findViewById(R.id.edt_search_keyword)).getText().toString());

        // The right icon searches the typed keyword again.
        ((EditText) all.findViewById(R.id.edt_search_keyword)).setText("零食");
        all.findViewById(R.id.linear_right_icon_search_all).performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("零食", ((TextView) all.findViewById(R.id.tv_search_keyword)).getText().toString());

        all.findViewById(R.id.linear_left_back).performClick();
        assertTrue(all.isFinishing());

        // Back on the search home, its own activity searches and finishes.
        homeController.resume();
        // Index 1 of the hot tags is 零食, so this checks that the resumed home still starts
        // searches.
        assertEquals("零食", clickTag(R.id.flowlayout_search_hot, 1).getStringExtra(SearchActivity.EXTRA_KEYWORD));
        home.findViewById(R.id.linear_left_back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndClears() throws Exception {
        // Trace of the history: 连衣裙 gives [连衣裙]; category index 2, 数码, gives [数码, 连衣裙]; 连衣裙 again
        // is moved to the front instead of being added twice, giving [连衣裙, 数码].
        clickTag(R.id.flowlayout_search_hot, 0);
        clickTag(R.id.flowlayout_search_category, 2);
        clickTag(R.id.flowlayout_search_hot, 0);
        assertEquals(Arrays.asList("连衣裙", "数码"), SearchKeywordPrefs.getHistory(home));
        // The history layout is checked only after a pause and resume of the home, and must then
        // match the stored list.
        homeController.pause().resume();
        assertEquals(Arrays.asList("连衣裙", "数码"), tags(R.id.flowlayout_search_history));
        // A history tag starts a search like any other tag: index 1 is 数码.
        assertEquals("数码", clickTag(R.id.flowlayout_search_history, 1).getStringExtra(SearchActivity.EXTRA_KEYWORD));

        // Clearing must empty the history layout and hide its container.
        home.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(0, tags(R.id.flowlayout_search_history).size());
        assertEquals(View.GONE, home.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void typedTextShowsRelativeWordsAndAnEmptyKeywordSearchesNothing() throws Exception {
        EditText edit = home.findViewById(R.id.edt_search_keyword);
        // Text made only of spaces counts as empty: clicking search must start no activity.
        edit.setText("  ");
        home.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        edit.setText("耳机");
        ListView words = home.findViewById(R.id.list_relative_search_word);
        // The adapter is null until relative words first arrive, so the condition checks for null
        // before counting; four words are expected for 耳机.
        TestServer.waitFor(() -> words.getAdapter() != null && words.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_search_word_relative).getVisibility());
        assertEquals("蓝牙无线耳机", words.getAdapter().getItem(0));
        // Clicking the first relative word must start a search for exactly that word.
        words.performItemClick(null, 0, 0);
        assertEquals("蓝牙无线耳机", shadowOf(home).getNextStartedActivity().getStringExtra(SearchActivity.EXTRA_KEYWORD));

        edit.setText("");
        assertEquals(View.GONE, home.findViewById(R.id.layout_search_word_relative).getVisibility());
    }
}
