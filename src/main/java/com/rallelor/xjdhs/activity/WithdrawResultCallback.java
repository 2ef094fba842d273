/*
 * Handles the reply to a withdrawal request, closing the progress dialog first on every path. A
 * network error shows intent_error. An exact "ok" shows success and calls fetchDealerInfo with the
 * key "finish", so the balance is refreshed before the screen closes.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

class WithdrawResultCallback extends ResultCallback<String> {

    private final WithdrawActivity activity;

    WithdrawResultCallback(WithdrawActivity activity) {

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

        LogUtil.d(response);
        activity.progressDialog.dismiss();

        // Any reply other than exactly "ok" shows the failure message.
        if (response.equals("ok")) {

            ToastUtil.show(activity, "申请成功");
            activity.fetchDealerInfo("finish");

        } else {

            ToastUtil.show(activity, "申请失败，请稍后重试");

        }

    }
}
