/*
 * Drives the resend countdown on the verification-code button: each tick shows the seconds left,
 * and when time runs out the button is re-enabled with its reset label.
 */
package com.rallelor.xjdhs.activity;

import android.os.CountDownTimer;

class RegisterCountDownTimer extends CountDownTimer {
    private final RegisterActivity activity;

    RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 59,400 ms shows 59.
        activity.getCodeButton.setText(millisUntilFinished / 1000 + "s后重新获取");
    }
}
