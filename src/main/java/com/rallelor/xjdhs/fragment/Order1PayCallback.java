/*
 * Receives payment results for the first order list. Only success has an effect: it shows a toast
 * and reloads from the start with loading raised, so the adapter is cleared. Failure, cancel and
 * pending do nothing.
 */
package com.rallelor.xjdhs.fragment;

import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.pay.PayCallback;

class Order1PayCallback implements PayCallback {
    final Order1Fragment fragment;

    Order1PayCallback(Order1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String message) {
        ToastUtil.show(this.fragment.getActivity(), "支付成功");
        this.fragment.pageNo = 0;
        this.fragment.loading = true;
        // pageNo is 0 at this point, so page 0 is requested with 8 rows.
        this.fragment.loadOrders(this.fragment.pageNo, 8);
    }

    @Override
    public void onFailure(String message) {
    }

    @Override
    public void onCancel(String message) {
    }

    @Override
    public void onPending(String message) {
    }
}
