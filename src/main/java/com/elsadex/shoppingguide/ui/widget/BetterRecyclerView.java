/*
 * A RecyclerView subclass whose two constructors only pass through, so it behaves as a plain
 * RecyclerView; the AttributeSet constructor lets layouts inflate it.
 */
package com.elsadex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

/**
 * 列表
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
