/*
 * Opens the nine tab and checks its two tab titles, a two-page pager, the second page's category
 * tag and the static tabNineShowing flag.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.TestServer;
import com.elsadex.shoppingguide.ui.activity.IndexActivity;
import com.elsadex.shoppingguide.ui.fragment.NineNineListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNineFragmentTest {

    @Test
    public void twoPagesNamedByTheTabNames() throws Exception {
        TestServer.use();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_nine).performClick();
        View page = activity.getCurrentTab().getView();
        ViewPager pager = page.findViewById(R.id.viewpager);
        assertEquals(Arrays.asList("9.9包邮", "19.9特惠"), TestServer.tabTitles(page.findViewById(R.id.custom_smart_text_tab)));
        assertEquals(2, pager.getAdapter().getCount());
        NineNineListFragment second = (NineNineListFragment) pager.getAdapter().instantiateItem(pager, 1);
        // The page gets its tag after it is created, so the check waits for it.
        TestServer.waitFor(() -> "19.9特惠".equals(second.getCategoryTag()));
        assertTrue(IndexNineNineFragment.tabNineShowing);
    }
}
