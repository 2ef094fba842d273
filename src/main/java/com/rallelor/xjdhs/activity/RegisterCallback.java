/*
 * Acts on the server's registration reply: a reply of exactly five characters is taken as the new
 * account id and opens the auditing screen with it, and any other reply reports failure.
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
 * Handles the registration reply; a failed request shows the network error message.
 */
class RegisterCallback extends ResultCallback<String> {
    private final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);

        // Only the length is checked; for example, "12345" succeeds while "no" or a six-character
        // reply fails.
        if (response.length() == 5) {
            Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
            // Finishing before the auditing screen starts keeps the registration screen out of the
            // back stack.
            activity.finish();
            Intent intent = new Intent(activity, AuditingActivity.class);
            intent.putExtra("id", response);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
        } else {
            Toast.makeText(activity, "注册失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
