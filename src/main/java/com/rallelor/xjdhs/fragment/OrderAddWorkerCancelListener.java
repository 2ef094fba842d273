/*
 * Dialog button handler that only dismisses the dialog it is attached to and leaves the fragment's
 * order form unchanged.
 */
package com.rallelor.xjdhs.fragment;

import android.content.DialogInterface;

class OrderAddWorkerCancelListener implements DialogInterface.OnClickListener {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerCancelListener(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
