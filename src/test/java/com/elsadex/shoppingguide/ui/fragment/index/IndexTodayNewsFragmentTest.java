/*
 * Robolectric tests for the Today tab. The classify answer becomes a four-page pager with tabs, a
 * hot-search word and a float ad, and a push category extra jumps the pager to its page. The
 * deploy pop lists the page names in a grid, and a failed load shows an error with a reload
 * button. start builds IndexActivity with the given intent and waits until the static viewPager
 * has its four pages, so those tests begin from a loaded pager. setUp selects the normal answers
 * and clears the static isFromPush flag first.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.TestServer;
import com.elsadex.shoppingguide.ui.activity.IndexActivity;
import com.elsadex.shoppingguide.ui.activity.SearchActivity;
import com.elsadex.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.elsadex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        IndexActivity.isFromPush = false;
    }

    private IndexActivity start(Intent intent) throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        TestServer.waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter() != null
                && IndexTodayNewsFragment.viewPager.getAdapter().getCount() == 4);
        return activity;
    }

    @Test
    public void classifyPagesTitlesHotWordAndFloatAd() throws Exception {
        IndexActivity activity = start(new Intent());
        assertEquals(Arrays.asList("今日上新", "女装", "美食", "数码"),
                TestServer.tabTitles(activity.findViewById(R.id.custom_smart_text_tab)));
        // Page 0 is the new-arrivals fragment, and the category pages follow it, page 1 carrying
        // cid "1".
        assertTrue(IndexTodayNewsFragment.viewPager.getAdapter().instantiateItem(IndexTodayNewsFragment.viewPager, 0)
                instanceof IndexTodayNewsArrivalFragment);
        IndexTodayCategoryFragment category = (IndexTodayCategoryFragment) IndexTodayNewsFragment.viewPager.getAdapter()
                .instantiateItem(IndexTodayNewsFragment.viewPager, 1);
        assertEquals("1", category.getCid());
        // The hot word and the float ad come from later answers, so both are waited for together.
        TestServer.waitFor(() -> "连衣裙".equals(((TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString())
                && activity.findViewById(R.id.drag_float_view_index_ad).getVisibility() == View.VISIBLE);

        // A tab click moves the pager.
        ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0))
                .getChildAt(2).performClick();
        // Tab index 2 moves the pager to page 2.
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());

        // The search bar sends its event and opens the search home.
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // ShadowLog collects Log output, and the stat event is found by its name in a message
        // under the StatAgent tag.
        assertTrue(ShadowLog.getLogsForTag("StatAgent").stream()
                .anyMatch(log -> log.msg.contains("linear_click_index_to_search")));
    }

    @Test
    @Config(qualifiers = "w200dp")
    public void pushJumpsToItsCategory() throws Exception {
        // The extra asks for cid "3", which the pager shows as page 3.
        IndexActivity activity = start(new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "3"));
        TestServer.waitFor(() -> IndexTodayNewsFragment.viewPager.getCurrentItem() == 3);
        // The flag is cleared once the jump is done.
        assertFalse(IndexActivity.isFromPush);
        // Idling one second lets the strip's posted scroll run before its position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View strip = activity.findViewById(R.id.custom_smart_text_tab);
        View tab = ((android.view.ViewGroup) ((android.view.ViewGroup) strip).getChildAt(0)).getChildAt(3);
        // On a narrow screen the pushed category's tab is scrolled into the strip.
        assertTrue(tab.getLeft() >= strip.getScrollX() && tab.getRight() <= strip.getScrollX() + strip.getWidth());
    }

    @Test
    public void deployGridPositionIsThePageAndBackClosesThePop() throws Exception {
        IndexActivity activity = start(new Intent());
        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        // The grid lists the same four names as the pager's tabs.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("今日上新", grid.getAdapter().getItem(0));

        // Back with the pop open closes it and stays.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());

        // A grid click jumps to that page and closes the pop.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // Position 3 and id 3 stand for the last grid entry.
        grid.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertFalse(pop.isShown());

        // Back with the pop shut is left to the activity, which finishes.
        assertFalse(IndexTodayNewsFragment.onBackKey(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void failedClassifyShowsErrorAndReloadLoads() throws Exception {
        TestServer.useBroken();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View error = activity.findViewById(R.id.linear_error_reload);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // After a failed load the adapter stays null, while the ddq pager gets an adapter with no
        // pages.
        assertEquals(null, IndexTodayNewsFragment.viewPager.getAdapter());

        TestServer.use();
        error.findViewById(R.id.btn_error_reload).performClick();
        TestServer.waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter() != null);
        // The error layout is hidden once the reload has filled the pager.
        assertEquals(View.GONE, error.getVisibility());
    }
}
