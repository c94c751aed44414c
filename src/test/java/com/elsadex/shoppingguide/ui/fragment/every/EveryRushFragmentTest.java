/*
 * Robolectric tests for the every-rush tab: a rushing list and a ready list filled from one
 * answer, countdown timers on the ready rows, the parent refresh layout's pull and its enabling by
 * scroll position, and RecEveryRushReadyListAdapter on its own. setUp opens the tab and waits
 * until both lists hold their rows and footer. The tests then reach the fragments' static fields
 * (countDownTimers, refreshLayout, targetView) to drive timers, refresh and scroll state directly.
 * The countdown helper reads the hour, minute and second views of a ready row and joins them with
 * colons.
 */
package com.elsadex.shoppingguide.ui.fragment.every;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.TestServer;
import com.elsadex.shoppingguide.adapter.RecEveryRushReadyListAdapter;
import com.elsadex.shoppingguide.model.EveryRushGoodsBean;
import com.elsadex.shoppingguide.ui.activity.IndexActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EveryRushFragmentTest {
    private IndexActivity activity;
    private RecyclerView rushing;
    private RecyclerView ready;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_every).performClick();
        rushing = activity.findViewById(R.id.recycler_every_rushing);
        // Only the ready list is waited for before it is read; the rushing list is looked up at
        // once.
        TestServer.waitFor(() -> activity.findViewById(R.id.recycler_every_rush_ready) != null);
        ready = activity.findViewById(R.id.recycler_every_rush_ready);
        // Three rows and the footer in each list.
        TestServer.waitFor(() -> rushing.getAdapter().getItemCount() == 4 && ready.getAdapter().getItemCount() == 4);
    }

    private String countdown(int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be on screen.
        View item = ready.findViewHolderForAdapterPosition(row).itemView;
        return text(item, R.id.item_countdown_view_tv_hour) + ":" + text(item, R.id.item_countdown_view_tv_minute)
                + ":" + text(item, R.id.item_countdown_view_tv_second);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void bothListsFillAndReadyRowsCountDownUntilRemoved() throws Exception {
        View rushingRow = rushing.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("现在抢", text(rushingRow, R.id.item_tv_every_rush_goods_status));
        assertEquals("碎花半身裙", text(rushingRow, R.id.item_tv_every_rush_goods_name));
        View readyRow = ready.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("冰丝防晒衣", text(readyRow, R.id.item_tv_every_rush_goods_name));
        assertEquals("即将开始", text(readyRow, R.id.item_tv_every_rush_goods_status));
        // Ticks and the end are driven by hand (Robolectric stands in for CountDownTimer).
        assertEquals(3, EveryRushListReadyFragment.countDownTimers.size());
        // The first row starts in 90 s of server time: a 90 s timer.
        assertEquals(90000, shadowOf(EveryRushListReadyFragment.countDownTimers.get(0)).getMillisInFuture());
        // 90000 ms left is 1 minute 30 seconds, shown as 00:01:30.
        shadowOf(EveryRushListReadyFragment.countDownTimers.get(0)).invokeTick(90000);
        assertEquals("00:01:30", countdown(0));
        shadowOf(EveryRushListReadyFragment.countDownTimers.get(0)).invokeTick(59990);
        // 59990 ms is 59.99 s, and the shown 00:00:59 proves that part seconds are dropped, not
        // rounded.
        assertEquals("00:00:59", countdown(0));
        shadowOf(EveryRushListReadyFragment.countDownTimers.get(0)).invokeFinish();
        // Finishing the first timer removes its row, taking the count from three rows plus footer
        // to two plus footer.
        TestServer.waitFor(() -> ready.getAdapter().getItemCount() == 3);
        assertEquals("进口巧克力", text(ready.findViewHolderForAdapterPosition(0).itemView, R.id.item_tv_every_rush_goods_name));
        // The next timer removes its own row, though the rows moved up.
        shadowOf(EveryRushListReadyFragment.countDownTimers.get(1)).invokeFinish();
        TestServer.waitFor(() -> ready.getAdapter().getItemCount() == 2);
        assertEquals("迷你充电宝", text(ready.findViewHolderForAdapterPosition(0).itemView, R.id.item_tv_every_rush_goods_name));

        // An item click opens the goods' link.
        rushingRow.performClick();
        // getNextStartedActivity takes the started intent off the queue, so the next call sees
        // only later starts.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://shop.example/item/101", open.getDataString());
        ready.findViewHolderForAdapterPosition(0).itemView.performClick();
        // After two removals, row 0 of the ready list is the third original goods, whose link ends
        // in 106.
        assertEquals("https://shop.example/item/106", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedStatusKeepsTheListsAndEndsTheRefresh() throws Exception {
        // A status of 1 is a failed answer: the refresh must end and both lists must keep their
        // four items.
        TestServer.useAnswer("{\"status\":1}");
        EveryRushFragment.refreshLayout.setRefreshing(true);
        TestServer.waitFor(() -> !EveryRushFragment.refreshLayout.isRefreshing());
        // Idling one second runs work posted after the refresh, so a late clearing of the lists
        // would show in the counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, rushing.getAdapter().getItemCount());
        assertEquals(4, ready.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scrollTurnsTheParentRefreshOnAndOff() throws Exception {
        Field field = RecyclerView.class.getDeclaredField("mScrollListeners");
        field.setAccessible(true);
        // Reflection reads RecyclerView's private mScrollListeners list and takes the first
        // registered listener, so scroll state can be fed to it without a real scroll.
        RecyclerView.OnScrollListener listener = ((List<RecyclerView.OnScrollListener>) field.get(ready)).get(0);
        View target = EveryRushFragment.targetView;
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        float density = activity.getResources().getDisplayMetrics().density;

        // location[1] is the target's on-screen top before translation, so this translation puts
        // that top at 250 dp; at density 2 and a top of 300 px, translationY is 500 - 300 = 200.
        target.setTranslationY(250 * density - location[1]);
        listener.onScrollStateChanged(ready, RecyclerView.SCROLL_STATE_IDLE);
        // At 250 dp the refresh is enabled, at 100 dp it is disabled.
        assertTrue(EveryRushFragment.refreshLayout.isRefreshEnabled());

        target.setTranslationY(100 * density - location[1]);
        listener.onScrollStateChanged(ready, RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(EveryRushFragment.refreshLayout.isRefreshEnabled());

        // Between 200 and 210 dp the state is kept.
        target.setTranslationY(205 * density - location[1]);
        listener.onScrollStateChanged(ready, RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(EveryRushFragment.refreshLayout.isRefreshEnabled());
    }

    /**
     * Builds a downward drag starting 20 px below the rushing list's top: one down, ten moves of
     * 20 px at 20 ms steps, and an up 200 px lower at 220 ms. It goes to the refresh layout so its
     * touch interception sees the whole gesture.
     */
    private void swipeDownOnRushing() {
        int x = 50;
        int y = rushing.getTop() + 20;
        long time = SystemClock.uptimeMillis();
        EveryRushFragment.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            EveryRushFragment.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, y + step * 20, 0));
        }
        EveryRushFragment.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, y + 200, 0));
    }

    @Test
    public void aScrolledRushingListScrollsBackBeforeTheRefreshPulls() throws Exception {
        rushing.scrollBy(0, 60);
        swipeDownOnRushing();
        // The first drag with the list scrolled by 60 px only scrolls it back to the top and
        // starts no refresh.
        assertEquals(0, rushing.computeVerticalScrollOffset());
        assertFalse(EveryRushFragment.refreshLayout.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        swipeDownOnRushing();
        // After idling, a second drag from the top does start the refresh.
        assertTrue(EveryRushFragment.refreshLayout.isRefreshing());
    }

    @Test
    public void readyAdapterCountTagFollowsTheCountTime() {
        // The goods template differs only in countTime, filled in by String.format.
        String json = "{\"name\":\"n\",\"activity_type\":\"1\",\"link\":\"l\",\"rushRoundTag\":\"10点\",\"countTime\":%d}";
        List<EveryRushGoodsBean> goods = new ArrayList<>();
        goods.add(new Gson().fromJson(String.format(json, 2), EveryRushGoodsBean.class));
        goods.add(new Gson().fromJson(String.format(json, 1), EveryRushGoodsBean.class));
        RecEveryRushReadyListAdapter adapter = new RecEveryRushReadyListAdapter(activity, goods);
        FrameLayout parent = new FrameLayout(activity);
        for (int row = 0; row < 2; row++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(row));
            adapter.onBindViewHolder(holder, row);
            boolean waiting = row == 0;
            // The count tag follows countTime: 2 gives 10000003 and shows the waiting label with
            // the countdown; 1 gives 10000002 and shows the rushing label with the countdown gone.
            assertEquals(waiting ? 10000003 : 10000002, goods.get(row).getCountTag());
            assertEquals(waiting ? "即将开始" : "现在抢", text(holder.itemView, R.id.item_tv_every_rush_goods_status));
            assertEquals(waiting ? View.VISIBLE : View.GONE,
                    holder.itemView.findViewById(R.id.item_linear_countdown_base).getVisibility());
        }
        // Position 2, one past the two goods, has view type -2, the extra row after the goods.
        assertEquals(-2, adapter.getItemViewType(2));
    }
}
