package com.elsadex.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期：接口时间为北京时间 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    /**
     * Milliseconds since the epoch of a server time text; 0 when it cannot be read.
     */
    public static long parseToMillis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
