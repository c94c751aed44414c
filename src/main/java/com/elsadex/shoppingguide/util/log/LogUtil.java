/*
 * Thin wrappers over android.util.Log. Every method except logWithTag uses the fixed tag, and all
 * log at debug level except logInfo (info) and print (verbose).
 */
package com.elsadex.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void print(String msg) {
        Log.v(TAG, msg);
    }
}
