/*
 * Dismisses the call-confirmation dialog when its cancel button is pressed, leaving the list
 * unchanged.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class WorkerListCancelDialogListener implements DialogInterface.OnClickListener {

    private final WorkerListItemClickListener parent;

    WorkerListCancelDialogListener(WorkerListItemClickListener parent) {

        this.parent = parent;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }
}
