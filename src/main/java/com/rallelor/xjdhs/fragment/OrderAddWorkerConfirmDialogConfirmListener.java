/*
 * Confirm button of the post-payment dialog. It acts exactly like the cancel button, finishing
 * OrderAddActivity.instance and dismissing the fragment's alertDialog, so both choices end the
 * order screen.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;

import com.rallelor.xjdhs.activity.OrderAddActivity;

class OrderAddWorkerConfirmDialogConfirmListener implements View.OnClickListener {
    final OrderAddWorkerConfirmDialogCallback callback;

    OrderAddWorkerConfirmDialogConfirmListener(OrderAddWorkerConfirmDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        OrderAddActivity.instance.finish();
        callback.fragment.alertDialog.dismiss();
    }
}
