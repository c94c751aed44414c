// Stand-in for a statistics SDK agent (not served by any registry): logs page and event calls.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public final class StatAgent {
    private static final String TAG = "StatAgent";
    private static String currentPage;

    private StatAgent() {
    }

    public static void onPageStart(String pageName) {
        currentPage = pageName;
        Log.d(TAG, "page start: " + pageName);
    }

    public static void onPageEnd() {
        Log.d(TAG, "page end: " + currentPage);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event: " + eventId + " " + label);
    }
}
