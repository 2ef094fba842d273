/*
 * Runs when the cache-clearing thread reports back: it recomputes the shown cache size, then
 * dismisses the waiting dialog it was built with.
 */
package com.rallelor.xjdhs.activity;

import android.os.Handler;
import android.os.Message;

import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;

class CacheClearHandler extends Handler {
    private final SettingActivity activity;
    private final SpotsDialog dialog;

    CacheClearHandler(SettingActivity activity, SpotsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message's contents are ignored; any message counts as the clear having finished.
        activity.refreshCacheSize();
        dialog.dismiss();
    }
}
