/*
 * Stores and reads the saved phone and password in the private "login" preferences file.
 * getLoginInfo returns both under the same keys, with empty strings for anything not yet saved.
 */
package com.rallelor.xjdhs.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class LoginPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static void saveLogin(Context context, String phone, String password) {
        // commit writes to disk synchronously on the calling thread.
        prefs(context).edit().putString("phone", phone).putString("password", password).commit();
    }

    public static Map<String, String> getLoginInfo(Context context) {
        SharedPreferences prefs = prefs(context);
        Map<String, String> info = new HashMap<>();
        info.put("phone", prefs.getString("phone", ""));
        info.put("password", prefs.getString("password", ""));
        return info;
    }
}
