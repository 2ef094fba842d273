/*
 * Forwards a click to the activity's submitAppraise, which does the submitting; the listener
 * itself keeps no state.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderProjectAppraiseSubmitListener implements android.view.View.OnClickListener {

    final OrderProjectAppraiseActivity activity;

    OrderProjectAppraiseSubmitListener(OrderProjectAppraiseActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.submitAppraise();
    }
}
