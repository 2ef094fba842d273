/*
 * Handles the server's reply to marking an order complete: the loading dialog is dismissed in
 * every path, an exact "ok" reloads the order detail, and any other reply or a failed request
 * shows an error toast.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

class CompleteOrderCallback extends ResultCallback<String> {
    private final OrderServiceInfoActivity activity;

    CompleteOrderCallback(OrderServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.loadingDialog.dismiss();
        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);
        activity.loadingDialog.dismiss();

        if (response.equals("ok")) {
            ToastUtil.show(activity, "确认订单完成");
            // Only the success path reloads the detail; the failure paths leave the screen as it
            // is.
            activity.loadOrderDetail();
        } else {
            ToastUtil.show(activity, "网络错误，请稍后重试");
        }
    }
}
