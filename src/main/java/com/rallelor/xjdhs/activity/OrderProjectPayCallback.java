/*
 * Reacts to payment outcomes for OrderAddProjectActivity. A success opens the activity's
 * confirmation dialog; failure, cancel and pending reports are received without any action.
 */
package com.rallelor.xjdhs.activity;

import com.rallelor.xjdhs.pay.PayCallback;

class OrderProjectPayCallback implements PayCallback {
    private final OrderAddProjectActivity activity;
    OrderProjectPayCallback(OrderAddProjectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(String message) {
        activity.showConfirmDialog();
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
