package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

/**
 * Only the body "ok" counts as success; any other body shows a retry message and keeps the form
 * open.
 */
class OrderProjectAppraiseCallback extends
        com.jwenfeng.fastdev.c.e<String> {

    final OrderProjectAppraiseActivity activity;

    OrderProjectAppraiseCallback(OrderProjectAppraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Request request, Exception exception) {
        activity.progressDialog.dismiss();
        com.jwenfeng.fastdev.d.c.d(exception.getMessage());
        com.jwenfeng.fastdev.d.f.a(activity, Integer.valueOf(R.string.intent_error));
    }

    @Override
    public void a(String s) {
        activity.progressDialog.dismiss();
        if (s.equals("ok")) {
            com.jwenfeng.fastdev.d.f.a((Context) activity, (Object) "感谢您的评价");
            activity.finish();
        } else {
            com.jwenfeng.fastdev.d.f.a((Context) activity, (Object) "网络出错，请稍后重试");
        }
    }
}
