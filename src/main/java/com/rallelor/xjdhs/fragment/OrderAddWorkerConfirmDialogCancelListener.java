/*
 * Cancel button of the post-payment dialog: it finishes the activity held in
 * OrderAddActivity.instance and then dismisses the dialog stored on the fragment.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;

import com.rallelor.xjdhs.activity.OrderAddActivity;

class OrderAddWorkerConfirmDialogCancelListener implements View.OnClickListener {
    final OrderAddWorkerConfirmDialogCallback callback;

    OrderAddWorkerConfirmDialogCancelListener(OrderAddWorkerConfirmDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        OrderAddActivity.instance.finish();
        callback.fragment.alertDialog.dismiss();
    }
}
