/*
 * Closes the OrderProjectActivity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderProjectFinishListener implements android.view.View.OnClickListener {

    final OrderProjectActivity activity;

    OrderProjectFinishListener(OrderProjectActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
