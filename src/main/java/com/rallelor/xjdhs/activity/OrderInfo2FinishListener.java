/*
 * Closes the OrderInfo2Activity it was built with when the view it is attached to is clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderInfo2FinishListener implements View.OnClickListener {

    final OrderInfo2Activity activity;

    OrderInfo2FinishListener(OrderInfo2Activity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
