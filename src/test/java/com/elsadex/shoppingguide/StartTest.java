/*
 * Drives the app end to end under Robolectric with native graphics and saves a PNG of each screen
 * it reaches. After pointing the app at the stub server, it builds IndexActivity and clicks each
 * bottom tab in turn. It then follows the title search entry to the search home and the first hot
 * tag to the results, waiting a fixed time before each capture.
 */
package com.elsadex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.ui.activity.IndexActivity;
import com.elsadex.shoppingguide.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import android.app.Activity;
import android.content.Intent;

/**
 * The app's start (README): IndexActivity against the stub server, each tab in turn and both
 * search screens, one PNG each under target/screens/. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * TABS and NAMES are parallel arrays: the tab at index i is saved as NAMES[i].png.
     */
    private static final int[] TABS = {R.id.tab_today, R.id.tab_ddq, R.id.tab_nine, R.id.tab_every, R.id.tab_editor, R.id.tab_personal};
    private static final String[] NAMES = {"today", "ddq", "nine", "every", "editor", "personal"};

    @Test
    public void start() throws Exception {
        TestServer.use();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            settle();
            screenshot(activity, NAMES[i]);
        }
        activity.findViewById(R.id.tab_today).performClick();
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and built by hand, which carries its extras to SearchActivity.
        Intent search = Shadows.shadowOf(activity).getNextStartedActivity();
        SearchActivity home = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        settle();
        screenshot(home, "search");
        ((android.view.ViewGroup) home.findViewById(R.id.flowlayout_search_hot)).getChildAt(0).performClick();
        Intent results = Shadows.shadowOf(home).getNextStartedActivity();
        SearchActivity all = Robolectric.buildActivity(SearchActivity.class, results).setup().get();
        settle();
        screenshot(all, "search_results");
    }

    private static void settle() throws Exception {
        // A fixed 1.5 s wait, not a condition: waitFor keeps idling the main looper until the time
        // passes, letting requests answer and views settle.
        long end = System.currentTimeMillis() + 1500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
