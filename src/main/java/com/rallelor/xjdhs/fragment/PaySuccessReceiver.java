/*
 * Broadcast receiver tied to the first order list that reacts to a payment result. A "result"
 * extra of 0 shows a success toast and reloads orders from the start. Any other value, including
 * the default -2 when the extra is absent, shows a retry message.
 */
package com.rallelor.xjdhs.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jwenfeng.fastdev.util.ToastUtil;

/**
 * Payment result broadcast; only the "com.rallelor.xjdhs.wxapi.WXPay" action is handled.
 */
class PaySuccessReceiver extends BroadcastReceiver {
    final Order1Fragment fragment;

    PaySuccessReceiver(Order1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.rallelor.xjdhs.wxapi.WXPay")) {
            if (intent.getIntExtra("result", -2) == 0) {
                ToastUtil.show(this.fragment.getActivity(), "支付成功");
                this.fragment.pageNo = 0;
                this.fragment.loading = true;
                // pageNo is 0 and loading is raised, so the load callback clears the list before
                // adding the new page.
                this.fragment.loadOrders(this.fragment.pageNo, 8);
                return;
            }
            ToastUtil.show(this.fragment.getActivity(), "支付取消或者失败，请重试");
        }
    }
}
