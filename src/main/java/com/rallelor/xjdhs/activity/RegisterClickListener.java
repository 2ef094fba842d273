/*
 * Opens the registration screen from the login screen, leaving the login screen open beneath it.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

/**
 * 注册点击事件
 */
class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }
}
