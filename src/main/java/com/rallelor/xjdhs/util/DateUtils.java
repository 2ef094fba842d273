/*
 * Formats epoch milliseconds with the given pattern, creating a fresh SimpleDateFormat per call in
 * the default locale and time zone.
 */
package com.rallelor.xjdhs.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
