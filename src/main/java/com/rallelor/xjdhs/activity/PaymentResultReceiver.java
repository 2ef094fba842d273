/*
 * Receives the WXPay result broadcast, closing the recharge screen on success or asking the user
 * to retry otherwise.
 */
package com.rallelor.xjdhs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jwenfeng.fastdev.util.ToastUtil;

class PaymentResultReceiver extends BroadcastReceiver {
    private final RechargeActivity activity;

    PaymentResultReceiver(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("com.rallelor.xjdhs.wxapi.WXPay")) {
            // A result of 0 means the payment succeeded
            if (intent.getIntExtra("result", -2) == 0) {
                ToastUtil.show(activity, "充值成功");
                activity.finish();
            } else {
                ToastUtil.show(activity, "支付取消或者失败，请重试");
            }
        }
    }
}
