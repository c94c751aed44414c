/*
 * Checks IndexActivity's bottom tabs against the stub server. Each tab shows its own fragment and
 * hides the previous one, and back leaves the activity. Page-statistics logs open and close in
 * pairs across tab and rush-buy round switches. Recreating the activity on any tab restarts on the
 * today page with its pager loaded. setUp points the app at the stub data before each test.
 */
package com.elsadex.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.TestServer;
import com.elsadex.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        int[] tabIds = {R.id.tab_today, R.id.tab_ddq, R.id.tab_nine, R.id.tab_every, R.id.tab_editor, R.id.tab_personal};
        Class<?>[] pages = {IndexTodayNewsFragment.class, IndexDdqFragment.class, IndexNineNineFragment.class,
                EveryRushFragment.class, IndexEditorSayFragment.class, IndexPersonalFragment.class};
        Fragment previous = null;
        for (int i = 0; i < tabIds.length; i++) {
            activity.findViewById(tabIds[i]).performClick();
            // A condition that is already true idles the main looper once, letting the tab
            // switch's fragment transaction run.
            TestServer.waitFor(() -> true);
            Fragment shown = activity.getCurrentTab();
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.isVisible());
            assertTrue(activity.findViewById(tabIds[i]).isSelected());
            // From the second tab on, the page shown just before must now be hidden.
            if (previous != null) {
                assertTrue(previous.isHidden());
            }
            previous = shown;
        }
    }

    @Test
    public void backOnAPageThatLeavesItFinishes() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_nine).performClick();
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    private static List<String> pageLogs() {
        // Keeps only the StatAgent messages that start with "page", which are the start and end
        // entries the statistics test compares.
        return ShadowLog.getLogsForTag("StatAgent").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("page")).collect(Collectors.toList());
    }

    @Test
    public void pageStatisticsPairAcrossTabsAndRounds() throws Exception {
        // The flag is static, so it is set explicitly rather than left to whatever earlier code
        // stored in it.
        IndexActivity.isFromPush = false;
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Shows the today pager's second page, so its category fragment (cid=1) is the one whose
        // page ends next.
        TestServer.shownPage(IndexTodayNewsFragment.viewPager, 1);
        ShadowLog.clear();
        activity.findViewById(R.id.tab_nine).performClick();
        // Waits for the today page's end and the nine-nine page's start before switching back.
        TestServer.waitFor(() -> pageLogs().size() == 2);
        activity.findViewById(R.id.tab_today).performClick();
        // Leaving today ends category 1 and the nine-nine list starts; returning ends the list and
        // restarts category 1.
        assertEquals(Arrays.asList("page end: IndexTodayCategoryFragment_cid=1",
                "page start: NineNineListFragment_categoryTag=9.9包邮", "page end: NineNineListFragment_categoryTag=9.9包邮",
                "page start: IndexTodayCategoryFragment_cid=1"), pageLogs());

        activity.findViewById(R.id.tab_ddq).performClick();
        TestServer.shownPage(IndexDdqFragment.getViewPager(), 0);
        ShadowLog.clear();
        // Moving the rush-buy pager from round 0 to round 1 must end the 10:00 list and start the
        // 15:00 list, with nothing else logged.
        TestServer.shownPage(IndexDdqFragment.getViewPager(), 1);
        assertEquals(Arrays.asList("page end: IndexDdqListFragment_10:00", "page start: IndexDdqListFragment_15:00"), pageLogs());
    }

    @Test
    public void recreationOnAnyTabStartsAgainWithTodayLoaded() throws Exception {
        int[] tabIds = {R.id.tab_today, R.id.tab_ddq, R.id.tab_nine, R.id.tab_every, R.id.tab_editor, R.id.tab_personal};
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        TestServer.shownPage(IndexTodayNewsFragment.viewPager, 2);
        for (int tabId : tabIds) {
            controller.get().findViewById(tabId).performClick();
            TestServer.waitFor(() -> true);
            // recreate destroys and rebuilds the activity with its saved state, as a configuration
            // change would.
            controller.recreate();
            IndexActivity activity = controller.get();
            // viewPager is a static field, so the wait reads whatever pager it holds after
            // recreation until that pager's adapter has 4 pages.
            TestServer.waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter() != null
                    && IndexTodayNewsFragment.viewPager.getAdapter().getCount() == 4);
            assertEquals(IndexTodayNewsFragment.class, activity.getCurrentTab().getClass());
            assertTrue(activity.getCurrentTab().isVisible());
            // The content frame must hold exactly one child after recreation, not a second set of
            // views stacked on the restored ones.
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.frame_index_content)).getChildCount());
        }
    }
}
