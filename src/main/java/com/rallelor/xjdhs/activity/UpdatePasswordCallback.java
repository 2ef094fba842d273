/*
 * Treats the server's reply text as a status. Only the exact string "ok" counts as success: it
 * shows a confirmation toast and closes the screen. Any other reply keeps the screen open, so the
 * user can try again.
 */
package com.rallelor.xjdhs.activity;

import android.widget.Toast;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

/**
 * Handles the reply to a password change request; a failed request shows the network error
 * message.
 */
class UpdatePasswordCallback extends ResultCallback<String> {

    private final UpdatePasswordActivity activity;

    UpdatePasswordCallback(UpdatePasswordActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onError(Request request, Exception e) {

        ToastUtil.show(activity, R.string.intent_error);

    }

    @Override
    public void onResponse(String response) {

        LogUtil.d(response);

        // The comparison is exact and case-sensitive, so replies such as "OK" or "ok " fall into
        // the failure branch.
        if (response.equals("ok")) {

            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
            activity.finish();

        } else {

            Toast.makeText(activity, "修改失败，请稍后重试", Toast.LENGTH_SHORT).show();

        }
    }
}
