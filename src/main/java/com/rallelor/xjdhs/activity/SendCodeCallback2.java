package com.rallelor.xjdhs.activity;

import android.widget.Toast;

import com.squareup.okhttp.Request;

/**
 * Shows a sent notice for any reply to the code request; failures are ignored.
 */
class SendCodeCallback2 extends com.jwenfeng.fastdev.c.e<String> {
    private final RegisterActivity activity;

    SendCodeCallback2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Request request, Exception e) {

    }

    @Override
    public void a(String s) {
        Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
    }
}
