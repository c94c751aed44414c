package com.elsadex.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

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
            TestServer.waitFor(() -> true);
            Fragment shown = activity.getCurrentTab();
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.isVisible());
            assertTrue(activity.findViewById(tabIds[i]).isSelected());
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
}
