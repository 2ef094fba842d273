/*
 * Negative button of the order-completion prompt: it only closes the dialog, so the order is left
 * as it was.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class CancelDismissListener implements android.content.DialogInterface.OnClickListener {
    private final CompleteOrderClickListener parent;

    CancelDismissListener(CompleteOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
