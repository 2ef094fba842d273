/*
 * Reacts to the outcome of a payment started from the recharge screen: success shows a toast and
 * closes the screen, while failure and cancel show the message the payment layer supplies.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.pay.PayCallback;

class PaymentCallback implements PayCallback {
    private final RechargeActivity activity;

    PaymentCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        ToastUtil.show(activity, "充值成功");
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        ToastUtil.show(activity, message);
    }

    @Override
    public void onCancel(String message) {
        ToastUtil.show(activity, message);
    }

    @Override
    public void onPending(String message) {
        // Nothing to do here
    }
}
