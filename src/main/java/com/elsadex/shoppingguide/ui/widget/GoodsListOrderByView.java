/*
 * Builds a horizontal bar of three equal text items and keeps one selected order code. A click
 * goes through select, which stores the code, recolours the items via showOrder and then tells the
 * registered listener, if there is one. showOrder colours the item whose index equals the code
 * differently from the rest.
 */
package com.elsadex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app787137.R;

/**
 * 商品排序栏：综合、销量、价格. A click on another order tells the listener its code (0, 1, 2).
 */
public class GoodsListOrderByView extends LinearLayout {
    private static final String[] ORDER_NAMES = {"综合", "销量", "价格"};
    private OnOrderChangeListener listener;
    /**
     * Starts at 0, so the first item is highlighted and a first click on it reports nothing.
     */
    private int order = 0;

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < ORDER_NAMES.length; i++) {
            // A final copy of i, so each click listener keeps its own code.
            final int code = i;
            TextView item = new TextView(context);
            item.setText(ORDER_NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(code);
                }
            });
            // Width 0 with weight 1 splits the bar into three equal parts.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showOrder();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(int code) {
        // A click on the current order is ignored, so the listener only hears real changes.
        if (code == order) {
            return;
        }
        order = code;
        showOrder();
        if (listener != null) {
            listener.onOrderChange(code);
        }
    }

    private void showOrder() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == order ? R.color.color_rush_hour_price : R.color.color_big_title));
        }
    }
}
