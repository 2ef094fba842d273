package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

/**
 * Handles the reply to the order completion request.
 */
class CompleteOrderCallback extends com.jwenfeng.fastdev.c.e<String> {
    private final OrderServiceInfoActivity activity;

    CompleteOrderCallback(OrderServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Request request, Exception e) {
        activity.loadingDialog.dismiss();
        com.jwenfeng.fastdev.d.c.d(e.getMessage());
        com.jwenfeng.fastdev.d.f.a(activity, Integer.valueOf(R.string.intent_error));
    }

    @Override
    public void a(String s) {
        com.jwenfeng.fastdev.d.c.d(s);
        activity.loadingDialog.dismiss();

        // The exact body "ok" counts as success; anything else is shown as a network error.
        if (s.equals("ok")) {
            com.jwenfeng.fastdev.d.f.a((Context) activity, (Object) "确认订单完成");
            // Reloads the details so the changed order state is shown.
            activity.loadOrderDetail();
        } else {
            com.jwenfeng.fastdev.d.f.a((Context) activity, (Object) "网络错误，请稍后重试");
        }
    }
}
