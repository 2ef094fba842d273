/*
 * Hands the click to the second card-adding screen's submitCard, which does all the work.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

/**
 * 提交这张银行卡
 */
class SendCodeClickListener implements View.OnClickListener {

    final CardAdd1Activity activity;

    SendCodeClickListener(CardAdd1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitCard();
    }

}
