/*
 * Positive button of the submit confirmation dialog: it dismisses the dialog first and then hands
 * control to the fragment's submitOrder.
 */
package com.rallelor.xjdhs.fragment;

import android.content.DialogInterface;

class OrderAddWorkerConfirmListener implements DialogInterface.OnClickListener {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerConfirmListener(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.submitOrder();
    }
}
