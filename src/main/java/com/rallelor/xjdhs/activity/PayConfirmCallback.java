/*
 * Payment callback for the order form. On success it builds the order check dialog from
 * layout_order_check and wires its confirm and cancel buttons. It stores the dialog in
 * activity.dialog so that those listeners can dismiss it. Pending, failure and cancel results take
 * no action here.
 */
package com.rallelor.xjdhs.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.pay.PayCallback;

class PayConfirmCallback implements PayCallback {
    final OrderAddActivity activity;

    PayConfirmCallback(OrderAddActivity activity) {
      this.activity = activity;
    }

    // 弹出订单确认对话框
    @Override
    public void onSuccess(String info) {
      // Inflated with a null parent because the view goes to the dialog builder rather than into a
      // layout.
      final View view = LayoutInflater.from(activity).inflate(R.layout.layout_order_check, null);
      TextView confirm = (TextView) view.findViewById(R.id.order_check_confirm);
      TextView cancel = (TextView) view.findViewById(R.id.order_check_cancel);
      android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
      confirm.setOnClickListener(new ConfirmClickListener(this));
      cancel.setOnClickListener(new CancelClickListener(this));
      builder.setView(view);
      // The field is set before the dialog is shown, because both button listeners dismiss
      // activity.dialog.
      activity.dialog = builder.create();
      activity.dialog.show();
    }

    @Override
    public void onPending(String info) {

    }

    @Override
    public void onFailure(String info) {

    }

    @Override
    public void onCancel(String info) {

    }
  }
