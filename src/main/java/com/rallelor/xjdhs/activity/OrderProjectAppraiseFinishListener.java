/*
 * Closes the OrderProjectAppraiseActivity it was given when the view it is attached to is clicked,
 * without submitting anything.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderProjectAppraiseFinishListener implements
        android.view.View.OnClickListener {

    final OrderProjectAppraiseActivity activity;

    OrderProjectAppraiseFinishListener(OrderProjectAppraiseActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
