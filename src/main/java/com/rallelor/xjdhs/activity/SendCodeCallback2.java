package com.rallelor.xjdhs.activity;

import android.widget.Toast;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

/**
 * Shows a sent notice when the server answers "ok" to the code request; other replies and failed
 * requests show an error message.
 */
class SendCodeCallback2 extends ResultCallback<String> {
    private final RegisterActivity activity;

    SendCodeCallback2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        if (response.equals("ok")) {
            Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
