/*
 * Reads one string value from the user info preferences by key, delegating to UserInfoPrefs.
 */
package com.rallelor.xjdhs.prefs;

import android.content.Context;

public class PrefsUtil {

    public static String get(Context context, String key) {
        return UserInfoPrefs.getUserInfoValue(context, key);
    }
}
