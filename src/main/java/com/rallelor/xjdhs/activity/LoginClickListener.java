/*
 * Starts a login from the login button, disabling the button only while the submitLogin call runs.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

/**
 * 登录点击事件
 */
class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitButton.setEnabled(false);
        activity.submitLogin();
        activity.submitButton.setEnabled(true);
    }

}
