/*
 * Counts down on the code button of the forgot-password screen, showing the seconds left and
 * restoring the original label when time runs out.
 */
package com.rallelor.xjdhs.activity;

import android.os.CountDownTimer;

/**
 * 验证码倒计时
 */
class ForgotCodeCountDownTimer extends CountDownTimer {

    final ForgotActivity activity;

    ForgotCodeCountDownTimer(ForgotActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The division truncates, so 30000 ms left shows "30s后重新获取".
        activity.getCodeView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // The button is enabled again when the countdown ends.
        activity.getCodeView.setEnabled(true);
        activity.getCodeView.setText("短信验证码");
    }

}
