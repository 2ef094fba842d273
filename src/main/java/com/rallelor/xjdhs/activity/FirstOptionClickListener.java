/*
 * Lets a tap on the first payment option's view select the Alipay radio button.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {
    private final RechargeActivity activity;

    FirstOptionClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alipayRadio.setChecked(true);
    }
}
