/*
 * Opens a list dialog of three payment choices; the chosen index is handled by
 * PayTypeDialogListener.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
    final OrderAddActivity activity;

    PayTypeClickListener(OrderAddActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      // Built with the default dialog theme, unlike the check dialog in PayConfirmCallback.
      android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
      builder.setItems(new String[]{"线下支付", "支付宝付款", "微信付款"}, new PayTypeDialogListener(this))
              .create().show();
    }
  }
