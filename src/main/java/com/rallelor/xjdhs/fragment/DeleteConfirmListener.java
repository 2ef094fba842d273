/*
 * Positive button of the delete confirmation dialog; its click handler dismisses the dialog and
 * does nothing else.
 */
package com.rallelor.xjdhs.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteOrderClickListener parent;

    DeleteConfirmListener(DeleteOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
