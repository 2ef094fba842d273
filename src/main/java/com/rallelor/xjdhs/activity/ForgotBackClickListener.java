/*
 * Closes the forgot-password screen when its back button is pressed.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

/**
 * 返回键
 */
class ForgotBackClickListener implements View.OnClickListener {

    final ForgotActivity activity;

    ForgotBackClickListener(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
