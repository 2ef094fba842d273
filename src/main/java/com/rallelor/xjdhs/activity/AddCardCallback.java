/*
 * Handles the server's plain-text reply to a card submission from the second card-adding screen.
 * Both the error and the reply path first close that screen's progress dialog, and then the reply
 * is mapped to a toast.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

/**
 * 提交银行卡的callback
 */
class AddCardCallback extends ResultCallback<String> {

    final CardAdd1Activity activity;

    AddCardCallback(CardAdd1Activity activity) {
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
        if (response.equals("bad identification code")) {
            ToastUtil.show(activity, "验证码错误");
        } else if (response.equals("ok")) {
            ToastUtil.show(activity, "添加成功");

            // On success both screens of the add flow close. The first screen is reached through
            // its static instance, which may be null if it is already gone, and then this screen
            // finishes.
            if (CardAddActivity.instance != null) {
                CardAddActivity.instance.finish();
            }
            activity.finish();
        } else if (response.equals("has")) {
            ToastUtil.show(activity, "该卡已经存在");
        } else {
            ToastUtil.show(activity, R.string.intent_error);
        }
    }

}
