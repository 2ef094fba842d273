/*
 * Validates the phone field on the second card-adding screen before a verification code is
 * requested. The checks run in order: empty first, then length.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

import com.jwenfeng.fastdev.util.ToastUtil;

/**
 * 校验输入的手机号码，通过后发送验证码
 */
class PhoneNextClickListener implements View.OnClickListener {

    final CardAdd1Activity activity;

    PhoneNextClickListener(CardAdd1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.phoneInput.getText() == null
                || activity.phoneInput.getText().toString().equals("")) {
            ToastUtil.show(activity, "手机号码不能为空");
        } else if (activity.phoneInput.getText().toString().length() != 11) {
            ToastUtil.show(activity, "手机号码格式不正确");
        } else {
            // Only the character count is tested, so an 11-character entry such as "13800138000"
            // reaches sendVerifyCode.
            activity.sendVerifyCode();
        }
    }

}
