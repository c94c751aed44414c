/*
 * Robolectric tests that start IndexActivity and check the goods-list pages it hosts: the
 * new-arrivals and category pages of the Today pager, the round pages of the ddq pager and the
 * pages behind the nine tab. Each test reaches a page through the static pagers and getters the
 * fragments expose. It waits with TestServer.waitFor for the asynchronous answer to fill that
 * page's list, then drives scrolls, pulls and clicks and checks the visible state. setUp selects
 * the normal answers and clears the static isFromPush flag before the activity is built.
 */
package com.elsadex.shoppingguide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.TestServer;
import com.elsadex.shoppingguide.ui.activity.IndexActivity;
import com.elsadex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentsTest {
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        // The answers are chosen before the activity is built, so its first requests already get
        // them.
        TestServer.use();
        IndexActivity.isFromPush = false;
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /**
     * Finds the page's list by the swipe_target id and blocks until its adapter exists and holds
     * exactly count items. A page that fills later or with another count never passes this wait.
     */
    private static RecyclerView list(Fragment page, int count) throws Exception {
        RecyclerView list = page.getView().findViewById(R.id.swipe_target);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Forces a measure and layout at an exact 1000 by 1000 pixels so the RecyclerView has bound
     * child views to read. Child 0 is the topmost row on screen, which is adapter position 0 only
     * while the list is unscrolled.
     */
    private static String firstName(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_goods_name)).getText().toString();
    }

    @Test
    public void newArrivalsFillTheGridTheHeaderAndTheFloatCounter() throws Exception {
        Fragment arrival = TestServer.shownPage(IndexTodayNewsFragment.viewPager, 0);
        RecyclerView list = list(arrival, 6);
        assertEquals("共6件", IndexTodayNewsFragment.getSubTitleView().getText().toString());

        // Scrolling 10000 px goes far past six rows, so the list sits at its end and both counters
        // read 6 of 6.
        list.scrollBy(0, 10000);
        assertEquals(View.VISIBLE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());
        assertEquals("6", IndexTodayNewsFragment.getTvFloatBtnNumCurrent().getText().toString());
        assertEquals("6", IndexTodayNewsFragment.getTvFloatBtnNumTotal().getText().toString());
        // Shown again at the same place, the counter reads the same.
        TestServer.shownPage(IndexTodayNewsFragment.viewPager, 1);
        TestServer.shownPage(IndexTodayNewsFragment.viewPager, 0);
        assertEquals("6", IndexTodayNewsFragment.getTvFloatBtnNumCurrent().getText().toString());
        assertEquals(View.VISIBLE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());
        // Tapping the to-top part of the float button hides the whole float button.
        IndexTodayNewsFragment.getLinearFloatBtnToTop().performClick();
        assertEquals(View.GONE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());

        // A pull tells the parent first (the float button goes) and reloads the list.
        list.scrollBy(0, 10000);
        SwipeToLoadLayout swipe = arrival.getView().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // The button is already gone when setRefreshing returns, before any reload answer has
        // come.
        assertEquals(View.GONE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());
        // Waiting for the refresh to end keeps the reload from landing in the middle of the steps
        // below.
        TestServer.waitFor(() -> !swipe.isRefreshing());

        // The Today tab tapped again reloads the shown page the same way.
        list.scrollBy(0, -10000);
        // Scrolling up and then down again after the reload brings the float button back, so the
        // tab tap below can be seen to hide it.
        list.scrollBy(0, 10000);
        assertEquals(View.VISIBLE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());
        activity.findViewById(R.id.tab_today).performClick();
        assertEquals(View.GONE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());
    }

    @Test
    public void categoryFirstLoadRefreshAndOrder() throws Exception {
        ViewPager pager = IndexTodayNewsFragment.viewPager;
        // Four pages are the new-arrivals page plus the three categories of the classify answer.
        TestServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(1);
        Fragment category = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        View loading = category.getView().findViewById(R.id.linear_loading);
        // Right after the page is chosen, before its answer, the first-load layout is showing.
        assertEquals(View.VISIBLE, loading.getVisibility());
        RecyclerView list = list(category, 3);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("法式碎花连衣裙", firstName(list));

        SwipeToLoadLayout swipe = category.getView().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // A pull refresh does not bring the first-load layout back.
        assertEquals(View.GONE, loading.getVisibility());
        TestServer.waitFor(() -> !swipe.isRefreshing());

        ViewGroup order = category.getView().findViewById(R.id.order_view_today_category);
        for (int i = 0; i < order.getChildCount(); i++) {
            TextView label = (TextView) order.getChildAt(i);
            // Each order label's inner height (height minus top and bottom total padding) must
            // hold at least one text line, so no label is clipped.
            assertTrue(label.getHeight() - label.getTotalPaddingTop() - label.getTotalPaddingBottom() >= label.getLineHeight());
        }
        order.getChildAt(2).performClick();
        // The third label picks another order, and the wait ends once that order's first goods is
        // the top row.
        TestServer.waitFor(() -> "纯棉宽松T恤".equals(firstName(list)));
    }

    @Test
    public void ddqRoundListAndTheEmptyRound() throws Exception {
        activity.findViewById(R.id.tab_ddq).performClick();
        // The answer has three rounds, so the ddq pager gets three pages.
        TestServer.waitFor(() -> IndexDdqFragment.getViewPager().getAdapter().getCount() == 3);
        Fragment first = TestServer.shownPage(IndexDdqFragment.getViewPager(), 0);
        list(first, 4);
        assertEquals(View.GONE, first.getView().findViewById(R.id.relative_empty_base).getVisibility());
        Fragment empty = TestServer.shownPage(IndexDdqFragment.getViewPager(), 2);
        // Round 2 has no goods: the list waits for an adapter with zero items, then for the empty
        // layout to show.
        list(empty, 0);
        TestServer.waitFor(() -> empty.getView().findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE);
    }

    @Test
    public void nineNineListLoadsItsTagAndReloadsAfterAFailure() throws Exception {
        // The broken answers are chosen before the tab opens, so the nine page's first load fails.
        TestServer.useBroken();
        activity.findViewById(R.id.tab_nine).performClick();
        ViewPager pager = activity.getCurrentTab().getView().findViewById(R.id.viewpager);
        Fragment nine = TestServer.shownPage(pager, 0);
        View error = nine.getView().findViewById(R.id.linear_error_reload);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The loading layout is not shown alongside the error layout.
        assertFalse(nine.getView().findViewById(R.id.linear_loading).isShown());

        // Normal answers are restored before the reload tap, so the reload succeeds.
        TestServer.use();
        error.findViewById(R.id.btn_error_reload).performClick();
        list(nine, 3);
        assertEquals(View.GONE, error.getVisibility());
        // The title and count views belong to the tab's own view, which both pages share.
        TextView title = activity.getCurrentTab().getView().findViewById(R.id.tv_nine_title);
        TextView count = activity.getCurrentTab().getView().findViewById(R.id.tv_nine_sub_title);
        assertTrue(title.getText().toString().contains("9.9包邮"));

        // The header names the shown page, also when a loaded page is shown again.
        list(TestServer.shownPage(pager, 1), 2);
        assertEquals("共2件", count.getText().toString());
        TestServer.shownPage(pager, 0);
        assertTrue(title.getText().toString().contains("9.9包邮"));
        // Showing the loaded page 0 again sets the count back to 3 without waiting for a new load.
        assertEquals("共3件", count.getText().toString());
    }
}
