/*
 * Asks for confirmation before an order is marked complete; the confirm button triggers
 * completeOrder and the cancel button just closes the dialog.
 */
package com.rallelor.xjdhs.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class CompleteOrderClickListener implements View.OnClickListener {
    /**
     * Package-private so the dialog button listeners can reach the activity through this object.
     */
    final OrderServiceInfoActivity activity;

    CompleteOrderClickListener(OrderServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("提示").setMessage("确认完成？")
                .setPositiveButton("确定", new ConfirmCompleteListener(this))
                .setNegativeButton("取消", new CancelDismissListener(this))
                .show();
    }
}
