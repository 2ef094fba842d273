/*
 * Receives the outcome of a payment on the project order detail screen. Success shows a
 * confirmation and reloads the order, while pending, cancel and failure do nothing.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.pay.PayCallback;

class OrderProjectPayCallback2 implements PayCallback {

    final OrderProjectInfoActivity activity;

    OrderProjectPayCallback2(OrderProjectInfoActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onSuccess(String message) {
        ToastUtil.show(activity, "付款成功");
        activity.reloadOrder();
    }

    @Override
    public void onPending(String message) {
    }

    @Override
    public void onCancel(String message) {
    }

    @Override
    public void onFailure(String message) {
    }
}
