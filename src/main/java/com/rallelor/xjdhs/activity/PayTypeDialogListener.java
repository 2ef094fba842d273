/*
 * Turns the chosen row of the payment dialog into payType and submits the order. Rows 0, 1 and 2
 * map to payType 1, 2 and 3. PublishCallback reads that value to finish directly, start Alipay or
 * start WeChat pay.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

//支付方式选择
    class PayTypeDialogListener implements DialogInterface.OnClickListener {
    final PayTypeClickListener parent;

      PayTypeDialogListener(PayTypeClickListener parent) {
      this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      switch (which) {
        case 0:
          // payType is set before submitOrder so that the reply handler sees the chosen method.
          parent.activity.payType = 1;
          parent.activity.submitOrder();
          break;
        case 1:
          parent.activity.payType = 2;
          parent.activity.submitOrder();
          break;
        case 2:
          parent.activity.payType = 3;
          parent.activity.submitOrder();
          break;
      }
    }
  }
