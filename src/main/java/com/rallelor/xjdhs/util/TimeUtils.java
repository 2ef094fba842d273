/*
 * Formats a long time value with a pattern by delegating to DateUtils.
 */
package com.rallelor.xjdhs.util;

public class TimeUtils {

    public static String formatTime(long time, String pattern) {
        return DateUtils.formatTime(time, pattern);
    }
}
