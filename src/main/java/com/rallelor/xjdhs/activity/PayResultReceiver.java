/*
 * Listens for the WXPay result broadcast. A result extra of 0 shows success and closes the order
 * form. Any other value, including a missing extra read as -2, shows a retry message.
 */
package com.rallelor.xjdhs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jwenfeng.fastdev.util.ToastUtil;

//支付结果处理回调
  class PayResultReceiver extends BroadcastReceiver {
    final OrderAddActivity activity;

    PayResultReceiver(OrderAddActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // Broadcasts with any other action are ignored.
      if (intent.getAction().equals("com.rallelor.xjdhs.wxapi.WXPay")) {
        if (intent.getIntExtra("result", -2) == 0) {
          ToastUtil.show(activity, "支付成功");
          activity.finish();
        } else {
          ToastUtil.show(activity,  "支付取消或者失败，请重试");
        }
      }
    }
  }
