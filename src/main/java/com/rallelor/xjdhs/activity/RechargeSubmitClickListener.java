package com.rallelor.xjdhs.activity;

import android.view.View;

import com.rallelor.xjdhs.prefs.UserInfoPrefs;

/**
 * Starts a recharge using the chosen payment method; WeChat Pay is used whenever Alipay is not
 * checked.
 */
class RechargeSubmitClickListener implements View.OnClickListener {
    private final RechargeActivity activity;

    RechargeSubmitClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.alipayRadio.isChecked()) {
            // An empty or non-numeric amount makes parseDouble throw NumberFormatException here.
            activity.startAlipay(
                    UserInfoPrefs.getUserInfoValue(activity, "dealer_id"),
                    Double.parseDouble(activity.moneyInput.getText().toString())
            );
        } else {
            activity.startWxPay(
                    UserInfoPrefs.getUserInfoValue(activity, "dealer_id"),
                    Double.parseDouble(activity.moneyInput.getText().toString())
            );
        }
    }
}
