/*
 * Robolectric tests for the ddq tab: rounds from the answer become the tabs and pages of one
 * pager, and a failed load shows an error layout whose reload button fetches again. openDdq builds
 * a fresh IndexActivity, taps the ddq tab and returns the shown tab's root view. The pager and
 * tabItems are read through IndexDdqFragment's static members, so a later answer from an earlier
 * test's page can reach them.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.TestServer;
import com.elsadex.shoppingguide.ui.activity.IndexActivity;
import com.elsadex.shoppingguide.ui.fragment.IndexDdqListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
    }

    private View openDdq() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_ddq).performClick();
        return activity.getCurrentTab().getView();
    }

    @Test
    public void roundsBecomeTabsAndPagesThatFollowEachOther() throws Exception {
        View page = openDdq();
        // The page's own answer hides its loading layout; a late answer of an earlier test's page
        // may fill the shared pager first.
        View loading = page.findViewById(R.id.linear_loading);
        TestServer.waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(3, IndexDdqFragment.getViewPager().getAdapter().getCount());
        View tabLayout = page.findViewById(R.id.custom_smart_text_tab_rush_hour);
        assertEquals(Arrays.asList("10:00", "15:00", "20:00"), TestServer.tabTitles(tabLayout));
        // Tab ids are the rounds' ids as strings, and page 0 carries round "1".
        assertEquals("2", IndexDdqFragment.tabItems.get(1).getTabId());
        IndexDdqListFragment roundPage = (IndexDdqListFragment) IndexDdqFragment.getViewPager().getAdapter()
                .instantiateItem(IndexDdqFragment.getViewPager(), 0);
        assertEquals("1", roundPage.getRushBuyRound().getRound());

        // Child 0 of the tab layout holds the tab views, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        tabs.getChildAt(2).performClick();
        // Clicking a tab moves the pager.
        assertEquals(2, IndexDdqFragment.getViewPager().getCurrentItem());
        IndexDdqFragment.getViewPager().setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        // Moving the pager selects the matching tab and deselects the one before it.
        assertTrue(!tabs.getChildAt(2).isSelected());
    }

    @Test
    public void failedRoundsShowErrorAndReloadLoads() throws Exception {
        // The broken answers are chosen before the tab opens, so the first rounds load fails.
        TestServer.useBroken();
        View page = openDdq();
        View error = page.findViewById(R.id.linear_error_reload);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // After the failure the adapter exists but has no pages.
        assertEquals(0, IndexDdqFragment.getViewPager().getAdapter().getCount());

        TestServer.use();
        page.findViewById(R.id.btn_error_reload).performClick();
        // The reload after restoring normal answers brings the three rounds.
        TestServer.waitFor(() -> IndexDdqFragment.getViewPager().getAdapter().getCount() == 3);
        assertEquals(View.GONE, error.getVisibility());
    }
}
