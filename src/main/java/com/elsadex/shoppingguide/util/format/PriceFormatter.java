/*
 * Turns numbers into display text.
 */
package com.elsadex.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * 价格与数量的显示
 */
public class PriceFormatter {

    /**
     * 19.90 gives "19.9", 1234.0 gives "1234".
     */
    public static String format(double value) {
        // Going through String.valueOf keeps the double's short decimal form, so 19.9 isn't
        // widened to its binary expansion.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    public static int toInt(float value) {
        // Rounds half up: 2.5f gives 3.
        return Math.round(value);
    }
}
