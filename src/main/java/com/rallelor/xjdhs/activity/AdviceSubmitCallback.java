/*
 * Handles the server reply to a feedback submission: a body of exactly "ok" shows a success toast
 * and closes the screen, and any other body shows a failure toast and leaves the screen open for
 * another try.
 */
package com.rallelor.xjdhs.activity;

import android.widget.Toast;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

class AdviceSubmitCallback extends ResultCallback<String> {

    final AdviceActivity activity;

    AdviceSubmitCallback(AdviceActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failures show the network error message.
     */
    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);

        // The comparison is exact and case-sensitive, so "OK" or "ok " count as failure.
        if (response.equals("ok")) {
            Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
