/*
 * Logs the user out: stored credentials are blanked, the login screen is opened, and the main and
 * settings screens are finished.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.rallelor.xjdhs.prefs.LoginPrefs;

class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    private final LogoutClickListener parent;

    LogoutConfirmListener(LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Saving empty strings makes AutoLoginRunnable send the next startup to the login screen.
        LoginPrefs.saveLogin(parent.activity, "", "");
        Intent loginIntent = new Intent(parent.activity, LoginActivity.class);
        parent.activity.startActivity(loginIntent);

        // mainInstance can be null when no main screen exists.
        if (MainActivity.mainInstance != null) {
            MainActivity.mainInstance.finish();
        }

        parent.activity.finish();
    }
}
