/*
 * Positive button of the cancel dialog: it closes the dialog, then passes the order id from the
 * parent listener's map to the fragment's cancelOrder.
 */
package com.rallelor.xjdhs.fragment;

import android.content.DialogInterface;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
    final CancelOrderClickListener parent;

    CancelOrderConfirmListener(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.parent.adapter.fragment.cancelOrder(this.parent.order.get("order_id").toString());
    }
}
