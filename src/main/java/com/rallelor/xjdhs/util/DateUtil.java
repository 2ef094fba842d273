/*
 * Both methods forward to DateUtils.formatTime with the same arguments, so they return identical
 * strings.
 */
package com.rallelor.xjdhs.util;

public class DateUtil {

    public static String format(long time, String pattern) {
        return DateUtils.formatTime(time, pattern);
    }

    public static String formatTime(long time, String pattern) {
        return DateUtils.formatTime(time, pattern);
    }
}
