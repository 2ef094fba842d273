/*
 * Lets a tap on the second payment option's view select the wx radio button.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class SecondOptionClickListener implements View.OnClickListener {
    private final RechargeActivity activity;

    SecondOptionClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wxRadio.setChecked(true);
    }
}
