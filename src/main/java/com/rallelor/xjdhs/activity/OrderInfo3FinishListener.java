/*
 * Closes the OrderInfo3Activity it was built with whenever the view it is attached to is clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderInfo3FinishListener implements android.view.View.OnClickListener {

    final OrderInfo3Activity activity;

    OrderInfo3FinishListener(OrderInfo3Activity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
