/*
 * Finishes the withdrawal screen when the attached view is clicked, with no confirmation step.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class WithdrawBackListener implements View.OnClickListener {

    private final WithdrawActivity activity;

    WithdrawBackListener(WithdrawActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }
}
