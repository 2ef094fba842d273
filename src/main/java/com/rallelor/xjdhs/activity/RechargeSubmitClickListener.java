/*
 * Starts a recharge: it parses the typed amount, then starts an Alipay or WXPay payment for the
 * stored dealer id, depending on which radio button is checked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

class RechargeSubmitClickListener implements View.OnClickListener {
    private final RechargeActivity activity;

    RechargeSubmitClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        double amount;
        try {
            // Text that does not parse, such as an empty field, shows a prompt and stops here;
            // "50" becomes 50.0.
            amount = Double.parseDouble(activity.moneyInput.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.show(activity, "请输入充值金额");
            return;
        }
        if (activity.alipayRadio.isChecked()) {
            activity.startAlipay(
                    UserInfoPrefs.getUserInfoValue(activity, "dealer_id"),
                    amount
            );
        } else {
            activity.startWxPay(
                    UserInfoPrefs.getUserInfoValue(activity, "dealer_id"),
                    amount
            );
        }
    }
}
