/*
 * Negative button of the clear-cache prompt; it closes the dialog and nothing is deleted.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class ClearCacheCancelListener implements android.content.DialogInterface.OnClickListener {
    private final SettingActivity activity;

    ClearCacheCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
