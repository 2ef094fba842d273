/*
 * Opens the forgot-password screen from the login screen, which is not finished and stays
 * underneath.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

/**
 * 忘记密码点击事件
 */
class ForgotClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ForgotClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ForgotActivity.class));
    }
}
