/*
 * Handles the reply to publishing a service order from OrderAddServiceActivity. The progress
 * dialog is dismissed first. Any non-empty body counts as success, showing a toast and closing the
 * screen. An empty body or a transport error shows the network error message and keeps the form
 * open.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

class OrderServicePublishCallback extends ResultCallback<String> {
    private final OrderAddServiceActivity activity;
    OrderServicePublishCallback(OrderAddServiceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(Request request, Exception e) {
        activity.progressDialog.dismiss();
        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        LogUtil.d(response);
        if (response.equals("")){
            ToastUtil.show(activity, R.string.intent_error);
        }else {
            ToastUtil.show(activity, "发布成功");
            activity.finish();
        }
    }
}
