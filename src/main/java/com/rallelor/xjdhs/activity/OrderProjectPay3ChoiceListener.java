/*
 * On click, shows a dialog with three payment ways: offline, Alipay and WeChat.
 * OrderProjectPay3DialogListener handles the choice through this listener's activity.
 */
package com.rallelor.xjdhs.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class OrderProjectPay3ChoiceListener implements android.view.View.OnClickListener {

    final OrderProjectInfoActivity activity;

    OrderProjectPay3ChoiceListener(OrderProjectInfoActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        (new AlertDialog.Builder(activity)).setItems(new String[]{
                "线下付款", "支付宝付款", "微信付款"
        }, new OrderProjectPay3DialogListener(this)).create().show();
    }
}
