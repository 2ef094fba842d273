/*
 * Handles the reply to an order cancellation request from OrderInfo1Activity, dismissing its
 * progress dialog first in both branches. Only a body exactly equal to "ok" counts as success: it
 * shows a success toast and closes the screen. Any other body, or a transport error, shows the
 * network error message and keeps the screen open.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

class OrderInfo1CancelCallback extends ResultCallback<String> {
    private final OrderInfo1Activity activity;
    OrderInfo1CancelCallback(OrderInfo1Activity activity){
        this.activity = activity;
    }
    @Override
    public void onError(Request request, Exception e) {
        activity.progressDialog.dismiss();
        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        LogUtil.i(response);
        if (response.equals("ok")){
            ToastUtil.show(activity, "取消成功");
            activity.finish();
        }else {
            ToastUtil.show(activity, R.string.intent_error);
        }
    }
}
