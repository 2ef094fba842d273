/*
 * Decides at startup where a stored login leads: with no saved credentials it opens the login
 * screen and finishes startup, otherwise it hands them to the startup activity's login.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;

import com.rallelor.xjdhs.prefs.LoginPrefs;

import java.util.Map;

class AutoLoginRunnable implements Runnable {
    private final StartupActivity activity;

    AutoLoginRunnable(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> loginInfo = LoginPrefs.getLoginInfo(activity);

        // An empty phone or password, as left behind by logout, counts as no saved login.
        if (loginInfo.get("phone").equals("") || loginInfo.get("password").equals("")) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        } else {
            activity.login(loginInfo);
        }
    }
}
