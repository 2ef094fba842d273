/*
 * Confirms clearing the cache: it closes the prompt, shows a waiting dialog and passes that dialog
 * to the settings screen's clearCache.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;

class ClearCacheConfirmListener implements android.content.DialogInterface.OnClickListener {
    private final SettingActivity activity;

    ClearCacheConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SpotsDialog waitingDialog = new SpotsDialog(activity);
        waitingDialog.show();
        // CacheClearHandler takes such a dialog and dismisses it once the clear message arrives.
        activity.clearCache(waitingDialog);
    }
}
