/*
 * Stores the last clipboard keyword and the search history in the search_keyword preferences. The
 * history is one string joined with newlines. getHistory splits it back into a new list, and
 * addHistory reads that list, moves the keyword to the front and writes it back.
 */
package com.elsadex.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索关键词：上次处理过的剪切板内容和搜索历史（最新的在前，不重复）
 */
public class SearchKeywordPrefs {
    private static final String PREFS = "search_keyword";
    private static final String KEY_CLIPBOARD = "clipboard_keyword";
    private static final String KEY_HISTORY = "history";
    private static final String SEPARATOR = "\n";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getClipboardKeyword(Context context) {
        return prefs(context).getString(KEY_CLIPBOARD, "");
    }

    public static void saveClipboardKeyword(Context context, String keyword) {
        prefs(context).edit().putString(KEY_CLIPBOARD, keyword).apply();
    }

    public static List<String> getHistory(Context context) {
        String history = prefs(context).getString(KEY_HISTORY, "");
        List<String> list = new ArrayList<>();
        // An empty string would split into one empty entry, so a missing or empty history yields
        // an empty list instead.
        if (!TextUtils.isEmpty(history)) {
            list.addAll(Arrays.asList(history.split(SEPARATOR)));
        }
        return list;
    }

    public static void addHistory(Context context, String keyword) {
        List<String> list = getHistory(context);
        // Removing first keeps entries unique: with history [a, b, c], adding b gives [a, c] and
        // then [b, a, c].
        list.remove(keyword);
        list.add(0, keyword);
        // apply writes asynchronously, but later reads in this process already see the new value.
        prefs(context).edit().putString(KEY_HISTORY, TextUtils.join(SEPARATOR, list)).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }
}
