/*
 * Handles the reply to a verification-code request on the second card-adding screen. Both paths
 * close the progress dialog, and any reply body starts the countdown.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

/**
 * 发送验证码的callback
 */
class SendCodeCallback extends ResultCallback<String> {

    final CardAdd1Activity activity;

    SendCodeCallback(CardAdd1Activity activity) {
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
        ToastUtil.show(activity, "发送成功");
        activity.codeTimer.start();
        // The button stays disabled until CodeCountDownTimer.onFinish enables it again, which
        // blocks repeat requests during the countdown.
        activity.getCodeView.setEnabled(false);
        activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.text3));
    }

}
