/*
 * Closes the second card-adding screen, where the phone number and verification code are entered,
 * when back is pressed.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

/**
 * 返回按钮
 */
class CardAddBackClickListener implements View.OnClickListener {

    final CardAdd1Activity activity;

    CardAddBackClickListener(CardAdd1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
