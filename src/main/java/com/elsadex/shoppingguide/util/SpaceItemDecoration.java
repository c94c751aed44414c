package com.elsadex.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距。type 10010 is a linear list (space below each row); the other codes are grids (half
 * the space on each side, the whole space below).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int space;

    /**
     * @param space in dp
     */
    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int px = Math.round(space * view.getResources().getDisplayMetrics().density);
        outRect.bottom = px;
        if (type != 10010) {
            outRect.left = px / 2;
            outRect.right = px / 2;
        }
    }
}
