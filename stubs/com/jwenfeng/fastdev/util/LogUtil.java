// Stand-in for com.jwenfeng.fastdev (not served by any registry): log util on android.util.Log.
package com.jwenfeng.fastdev.util;

import android.util.Log;

public class LogUtil {
    static final String TAG = "fastdev";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
