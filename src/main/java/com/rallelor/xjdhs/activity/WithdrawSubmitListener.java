/*
 * Validates the withdrawal form before calling submitWithdraw. The checks run in order and only
 * the first failing one shows its toast: empty amount, amount above the stored dealer_money,
 * amount below 100, then no card selected.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

class WithdrawSubmitListener implements View.OnClickListener {

    private final WithdrawActivity activity;

    WithdrawSubmitListener(WithdrawActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        // Amounts are whole numbers; the stored balance may have decimals.
        if (activity.priceEdit.getText().toString().equals("")) {

            ToastUtil.show(activity, "提现金额不能为空");

        } else if (Integer.parseInt(activity.priceEdit.getText().toString()) > Double.parseDouble(UserInfoPrefs.getUserInfoValue(activity, "dealer_money"))) {

            // E.g. entering 150 with a stored balance of 120.5 stops here, even though 150 also
            // passes the minimum.
            ToastUtil.show(activity, "账户余额不足");

        } else if (Integer.parseInt(activity.priceEdit.getText().toString()) < 100) {

            // Reached only when the amount fits the balance, e.g. 80 with a balance of 500.
            ToastUtil.show(activity, "提现金额不能少于100");

        } else if (activity.cardId == null || activity.cardId.equals("")) {

            ToastUtil.show(activity, "请选择银行卡");

        } else {

            activity.submitWithdraw();

        }

    }
}
