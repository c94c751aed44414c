/*
 * Robolectric tests for the personal tab: the version and cache-size rows, cache clearing, rows
 * that open links, the share chooser and the update check. setUp writes a 4096-byte file under the
 * cache directory before the tab opens. text reads a row's TextView, and click taps a view and
 * returns the next started intent, or null when nothing started.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.TestServer;
import com.elsadex.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.elsadex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {
    private IndexActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The file is written before the tab is opened, so the size shown includes it.
        File cached = new File(activity.getCacheDir(), "pictures/a.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        activity.findViewById(R.id.tab_personal).performClick();
        page = activity.getCurrentTab().getView();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        page.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirPagesAndTheCacheClears() {
        assertEquals("1.0.0", text(R.id.tv_personal_version_name));
        // Formatter.formatFileSize builds the expected text, so the check matches the device's own
        // size formatting.
        assertEquals(Formatter.formatFileSize(activity, 4096), text(R.id.tv_personal_cache_size));
        page.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals(Formatter.formatFileSize(activity, 0), text(R.id.tv_personal_cache_size));
        // Clearing both resets the shown size to zero and deletes the file.
        assertFalse(new File(activity.getCacheDir(), "pictures/a.png").exists());

        assertEquals("https://shop.example/foot", click(R.id.linear_personal_foot).getDataString());
        assertEquals("https://shop.example/about", click(R.id.linear_personal_about_us).getDataString());
        assertEquals("https://shop.example/order", click(R.id.linear_to_myorder).getDataString());
        assertEquals("https://shop.example/cart", click(R.id.linear_to_mycar).getDataString());
        assertEquals("https://shop.example/after-sale", click(R.id.linear_to_after_sale).getDataString());

        Intent chooser = click(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        // A code no row has opens nothing.
        new PersonalPresenterImpl((IndexPersonalFragment) activity.getCurrentTab()).openPage(20009);
        new PersonalPresenterImpl((IndexPersonalFragment) activity.getCurrentTab()).openOrderPage(30000);
        // A null here means neither presenter call started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void checkUpdateSaysWhetherTheServerHasANewerVersion() throws Exception {
        page.findViewById(R.id.linear_personal_update).performClick();
        // The normal answer names version 1.1.0, newer than the installed 1.0.0.
        TestServer.waitFor(() -> text(R.id.tv_personal_version_name_notification).equals("发现新版本 1.1.0"));

        // This answer names the installed version, so the row reports it is up to date.
        TestServer.useAnswer("{\"status\":0,\"data\":{\"version_name\":\"1.0.0\",\"version_code\":1}}");
        page.findViewById(R.id.linear_personal_update).performClick();
        TestServer.waitFor(() -> text(R.id.tv_personal_version_name_notification).equals("已是最新版本"));
    }
}
