/*
 * Closes OrderAddProjectActivity when a payment result broadcast reports success. The int "result"
 * extra is read with -2 as the default, so a broadcast without it is treated as a failure. A value
 * of 0 shows a success toast and finishes the screen; any other value asks the user to retry.
 */
package com.rallelor.xjdhs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jwenfeng.fastdev.util.ToastUtil;

/**
 * Handles the payment result broadcast sent with the "com.rallelor.xjdhs.wxapi.WXPay" action.
 */
class OrderProjectPayResultReceiver extends BroadcastReceiver {
    private final OrderAddProjectActivity activity;
    OrderProjectPayResultReceiver(OrderAddProjectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.rallelor.xjdhs.wxapi.WXPay")) {
            int resultCode = intent.getIntExtra("result", -2);
            if (resultCode == 0) {
                ToastUtil.show(activity, "支付成功");
                // 关闭该页面
                activity.finish();
            } else
                ToastUtil.show(activity, "支付取消或者失败，请重试");
        }
    }
}
