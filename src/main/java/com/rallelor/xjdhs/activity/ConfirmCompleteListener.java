/*
 * Positive button of the completion prompt: it starts completeOrder on the activity held by the
 * click listener, then closes the dialog.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class ConfirmCompleteListener implements android.content.DialogInterface.OnClickListener {
    private final CompleteOrderClickListener parent;

    ConfirmCompleteListener(CompleteOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.completeOrder();
        dialog.dismiss();
    }
}
