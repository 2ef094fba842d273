package com.rallelor.xjdhs.activity;

import android.widget.Toast;

import com.squareup.okhttp.Request;

/**
 * Handles the reply to a password change request; the request failure handler does nothing.
 */
class UpdatePasswordCallback extends com.jwenfeng.fastdev.c.e<String> {

    private final UpdatePasswordActivity activity;

    UpdatePasswordCallback(UpdatePasswordActivity activity) {

        this.activity = activity;

    }

    @Override
    public void a(Request request, Exception e) {

    }

    @Override
    public void a(String response) {

        com.jwenfeng.fastdev.d.c.d(response);

        // The body must be exactly "ok" to count as success; any other text, including whitespace
        // around "ok", is a failure.
        if (response.equals("ok")) {

            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
            // The screen closes only on success, so the user can retry after a failure.
            activity.finish();

        } else {

            Toast.makeText(activity, "修改失败，请稍后重试", Toast.LENGTH_SHORT).show();

        }
    }
}
