/*
 * Drives the verification-code button on the second card-adding screen while a new request is
 * blocked, updating its label on every tick and restoring it at the end.
 */
package com.rallelor.xjdhs.activity;

import android.os.CountDownTimer;

import com.rallelor.xjdhs.R;

/**
 * 验证码倒计时
 */
class CodeCountDownTimer extends CountDownTimer {

    final CardAdd1Activity activity;

    CodeCountDownTimer(CardAdd1Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms left shows "59s后重新获取".
        activity.getCodeView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        activity.getCodeView.setEnabled(true);
        activity.getCodeView.setText("重新获取");
        activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.text3));
    }

}
