/*
 * Handles the reply to posting an appraisal, dismissing the activity's progress dialog on both
 * failure and response.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;

class AppraiseInsertCallback extends ResultCallback<String> {

    final AppraiseInsertActivity activity;

    AppraiseInsertCallback(AppraiseInsertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtil.d(e.getMessage());
        activity.progressDialog.dismiss();
    }

    @Override
    public void onResponse(String response) {
        LogUtil.i(response);
        activity.progressDialog.dismiss();
        // Only an exact "ok" body shows success and closes the screen; any other body leaves the
        // screen open with the dialog gone and no message.
        if (response.equals("ok")) {
            ToastUtil.show(activity, "评论成功");
            activity.finish();
        }
    }
}
