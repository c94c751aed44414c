/*
 * Keeps one category cid in the private cid_store preferences. getCid returns "-1" until saveCid
 * has stored a value, and saveCid writes asynchronously through apply.
 */
package com.elsadex.shoppingguide.data.local;

import android.content.Context;

/**
 * 本地保存推送的分类 cid
 */
public class CidStore {
    private static final String PREFS = "cid_store";
    private static final String KEY_CID = "cid";

    public static String getCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void saveCid(Context context, String cid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }
}
