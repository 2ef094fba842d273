/*
 * Starts the bank lookup on the first card-adding screen by passing the click to queryBankCard.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

/**
 * 添加银行卡按钮，点击，获取银行卡信息
 */
class SubmitCardClickListener implements View.OnClickListener {

    final CardAddActivity activity;

    SubmitCardClickListener(CardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryBankCard();
    }

}
