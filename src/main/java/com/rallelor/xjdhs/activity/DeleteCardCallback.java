/*
 * Handles the server reply to a card deletion. The progress dialog closes in both cases, and any
 * reply body counts as success and reloads the list.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

/**
 * 删除银行卡的callback
 */
class DeleteCardCallback extends ResultCallback<String> {

    final CardActivity activity;

    DeleteCardCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity, activity.getResources().getString(R.string.intent_error));
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity, "删除成功");
        // Fetching the list again makes the deleted card disappear from the rows.
        activity.loadCards();
    }

}
