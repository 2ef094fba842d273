/*
 * Dialog button listener whose click does nothing. Clicking it only lets the dialog close; it
 * keeps a reference to the AuditingItemLongClickListener that created it.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final AuditingItemLongClickListener owner;

    NoOpDialogListener(AuditingItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NoOp
    }
}
