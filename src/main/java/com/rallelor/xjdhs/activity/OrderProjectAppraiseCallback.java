/*
 * Handles the reply to an appraisal submitted from OrderProjectAppraiseActivity, dismissing the
 * progress dialog first on every outcome.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

class OrderProjectAppraiseCallback extends
        ResultCallback<String> {

    final OrderProjectAppraiseActivity activity;

    OrderProjectAppraiseCallback(OrderProjectAppraiseActivity activity1) {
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
        activity.progressDialog.dismiss();
        // Only the exact body "ok" counts as success: it thanks the user and closes the screen.
        // Any other body shows a retry message and keeps the screen open.
        if (response.equals("ok")) {
            ToastUtil.show(activity, "感谢您的评价");
            activity.finish();
        } else {
            ToastUtil.show(activity, "网络出错，请稍后重试");
        }
    }
}
