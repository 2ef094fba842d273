/*
 * Cancel button of the delete confirmation dialog; it only dismisses the dialog, and the stored
 * delete listener is not used.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class DeleteCancelClickListener implements DialogInterface.OnClickListener {

    final CardDeleteClickListener deleteHandler;

    DeleteCancelClickListener(CardDeleteClickListener deleteHandler) {
        this.deleteHandler = deleteHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
