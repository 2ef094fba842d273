/*
 * Negative button of the delete confirmation dialog; it only dismisses the dialog and never reads
 * its parent reference.
 */
package com.rallelor.xjdhs.fragment;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteOrderClickListener parent;

    DeleteCancelListener(DeleteOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
