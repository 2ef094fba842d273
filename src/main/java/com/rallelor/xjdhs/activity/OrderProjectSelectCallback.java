/*
 * Handles the reply to a selection request from the project order detail screen, dismissing the
 * progress dialog on every outcome.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

class OrderProjectSelectCallback extends
        ResultCallback<String> {

    final OrderProjectInfoActivity activity;

    OrderProjectSelectCallback(OrderProjectInfoActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onError(Request request, Exception exception) {
        activity.progressDialog.dismiss();
        LogUtil.d(exception.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);
        activity.progressDialog.dismiss();
        // Only the exact body "ok" counts as success: it reports that the choice awaits
        // confirmation and reloads the order. Any other body shows the network error message.
        if (response.equals("ok")) {
            ToastUtil.show(activity, "选择成功，等待后台确认...");
            activity.reloadOrder();
        } else {
            ToastUtil.show(activity, R.string.intent_error);
        }
    }
}
