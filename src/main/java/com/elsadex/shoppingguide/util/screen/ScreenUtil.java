/*
 * Converts between dp and pixels and reads the screen width.
 */
package com.elsadex.shoppingguide.util.screen;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    public static int dpToPx(Context context, double dp) {
        // Rounds dp × density: 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
