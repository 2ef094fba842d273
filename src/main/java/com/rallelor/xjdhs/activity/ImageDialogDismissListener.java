/*
 * Dismisses the full-screen dialog that AuditingItemClickListener opens for a picked image, once
 * the image view shown inside that dialog is tapped.
 */
package com.rallelor.xjdhs.activity;

import android.app.Dialog;
import android.view.View;

class ImageDialogDismissListener implements View.OnClickListener {

    final AuditingItemClickListener parentListener;
    final Dialog dialog;

    ImageDialogDismissListener(AuditingItemClickListener parentListener, Dialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
