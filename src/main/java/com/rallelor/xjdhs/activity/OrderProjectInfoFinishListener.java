/*
 * Closes the OrderProjectInfoActivity it was built with whenever the view carrying this listener
 * is clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderProjectInfoFinishListener implements android.view.View.OnClickListener {

    final OrderProjectInfoActivity activity;

    OrderProjectInfoFinishListener(OrderProjectInfoActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
