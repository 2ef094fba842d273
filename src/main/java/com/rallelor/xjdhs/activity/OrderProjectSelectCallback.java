package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

/**
 * Only "ok" counts as success, and then the order is reloaded to show its new state.
 */
class OrderProjectSelectCallback extends
        com.jwenfeng.fastdev.c.e<String> {

    final OrderProjectInfoActivity activity;

    OrderProjectSelectCallback(OrderProjectInfoActivity activity) {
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
        com.jwenfeng.fastdev.d.c.d(s);
        activity.progressDialog.dismiss();
        if (s.equals("ok")) {
            com.jwenfeng.fastdev.d.f.a((Context) activity, (Object) "选择成功，等待后台确认...");
            activity.reloadOrder();
        } else {
            com.jwenfeng.fastdev.d.f.a(activity, Integer.valueOf(R.string.intent_error));
        }
    }
}
