/*
 * On click, shows a dialog offering offline, Alipay and WeChat payment.
 * OrderProjectPayDialogListener handles the pick through this listener's activity.
 */
package com.rallelor.xjdhs.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class OrderProjectPayChoiceListener implements android.view.View.OnClickListener {

    final OrderProjectInfoActivity activity;

    OrderProjectPayChoiceListener(OrderProjectInfoActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        (new AlertDialog.Builder(activity)).setItems(new String[]{
                "线下付款", "支付宝付款", "微信付款"
        }, new OrderProjectPayDialogListener(this)).create().show();
    }
}
