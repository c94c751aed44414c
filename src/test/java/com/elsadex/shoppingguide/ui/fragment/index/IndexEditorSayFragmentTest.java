/*
 * Robolectric tests for the editor tab's WebView: the loaded URL, JavaScript turned on, a pull
 * that reloads the page, and a back key that goes back in history before it finishes the activity.
 * The WebView is reached through IndexEditorSayFragment's static webView and wrapped in
 * Robolectric's ShadowWebView. The shadow records loads, reloads and goBack calls and lets
 * canGoBack be set by the test.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.TestServer;
import com.elsadex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {
    private IndexActivity activity;
    private ShadowWebView webView;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_editor).performClick();
        webView = shadowOf(IndexEditorSayFragment.webView);
    }

    /**
     * Sends both a down and an up BACK event through the activity, so handling on either one is
     * reached.
     */
    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadsTheEditorPageAndReloadsOnPull() {
        assertEquals("https://shop.example/editor", webView.getLastLoadedUrl());
        assertTrue(IndexEditorSayFragment.webView.getSettings().getJavaScriptEnabled());
        SwipeToLoadLayout swipe = activity.getCurrentTab().getView().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        assertEquals(1, webView.getReloadInvocations());
        // The refresh is already over when setRefreshing returns; the reload is not waited for.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void backGoesBackInTheHistoryBeforeLeaving() {
        webView.setCanGoBack(true);
        back();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        webView.setCanGoBack(false);
        back();
        // The count stays at 1, so the second back did not go back in history but finished the
        // activity instead.
        assertEquals(1, webView.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
