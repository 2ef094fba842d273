/*
 * Finishes the recharge screen on click, returning the user to the screen beneath it.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class RechargeBackClickListener implements View.OnClickListener {
    private final RechargeActivity activity;

    RechargeBackClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
