/*
 * Reacts to payment result broadcasts for the project order detail screen. A "result" extra of 0
 * shows success and reloads the order; any other value shows a cancel-or-fail message.
 */
package com.rallelor.xjdhs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jwenfeng.fastdev.util.ToastUtil;

/**
 * Handles payment result broadcasts with the action "com.rallelor.xjdhs.wxapi.WXPay".
 */
class OrderProjectPayReceiver extends BroadcastReceiver {

    final OrderProjectInfoActivity activity;

    OrderProjectPayReceiver(OrderProjectInfoActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.rallelor.xjdhs.wxapi.WXPay")) {
            // A broadcast with no result extra falls back to -2 and is handled as a failure.
            if (intent.getIntExtra("result", -2) == 0) {
                ToastUtil.show(activity, "付款成功");
                activity.reloadOrder();
            } else {
                ToastUtil.show(activity, "支付取消或者失败，请重试");
            }
        }
    }
}
