package com.rallelor.xjdhs.activity;

import android.view.View;

/**
 * Closes the project order list.
 */
class OrderProjectFinishListener implements android.view.View.OnClickListener {

    final OrderProjectActivity activity;

    OrderProjectFinishListener(OrderProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
