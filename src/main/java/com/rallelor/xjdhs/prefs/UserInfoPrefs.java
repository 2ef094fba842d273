/*
 * Keeps user info as string values in the private user_info preferences file. saveUserInfo writes
 * each map entry, getUserInfo reads everything back as a map, and getUserInfoValue reads one key
 * with an empty-string default.
 */
package com.rallelor.xjdhs.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class UserInfoPrefs {

    private static final String NAME = "user_info";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(Context context, Map<String, ?> info) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, ?> entry : info.entrySet()) {
            // Every value is stored as text through String.valueOf; for example, 42 becomes "42"
            // and null becomes "null". Existing keys that are absent from the map are kept.
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        editor.commit();
    }

    public static Map<String, String> getUserInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            info.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return info;
    }

    public static String getUserInfoValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
