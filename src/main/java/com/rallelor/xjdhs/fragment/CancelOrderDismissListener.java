/*
 * Negative button of the cancel dialog; it only closes the dialog and leaves the order untouched.
 */
package com.rallelor.xjdhs.fragment;

import android.content.DialogInterface;

class CancelOrderDismissListener implements DialogInterface.OnClickListener {
    final CancelOrderClickListener parent;

    CancelOrderDismissListener(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
