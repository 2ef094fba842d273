/*
 * Reports the result of requesting a password-reset code. Any reply body counts as sent, and a
 * network failure shows the common error message.
 */
package com.rallelor.xjdhs.activity;

import android.widget.Toast;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

/**
 * 发送验证码的callback
 */
class ForgotSendCodeCallback extends ResultCallback<String> {

    final ForgotActivity activity;

    ForgotSendCodeCallback(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        // The reply text is not inspected, and no countdown is started in this callback.
        Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
    }

}
