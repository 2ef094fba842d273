/*
 * Finishes a password reset. On an "ok" reply it closes the reset screen and the main screen if
 * one is still alive, then opens login. Any other reply is only logged.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.widget.Toast;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

/**
 * 重置密码
 */
class ResetPasswordCallback extends ResultCallback<String> {

    final ForgotActivity activity;

    ResetPasswordCallback(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);
        if (response.equals("ok")) {
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
            activity.finish();
            // mainInstance is a static handle and may be null when the main screen was never
            // opened or is already gone.
            if (MainActivity.mainInstance != null) {
                MainActivity.mainInstance.finish();
            }
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

}
