/*
 * Handles the server reply to the auditing form submission. The progress dialog is dismissed on
 * both error and response. Only a body exactly equal to "ok" counts as success, which shows a
 * waiting-for-review toast and closes the activity.
 */
package com.rallelor.xjdhs.activity;

import android.widget.Toast;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.squareup.okhttp.Request;

class SubmitResultCallback extends ResultCallback<String> {
    final AuditingActivity activity;

    SubmitResultCallback(AuditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);
        activity.progressDialog.dismiss();
        // Any other body, including an empty one, is treated as a failed submission, and the
        // activity stays open so the user can resubmit.
        if (response.equals("ok")) {
            Toast.makeText(activity, "提交成功，等待审核", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
        }
    }
}
