/*
 * Closes the add-service screen without a result when its cancel view is clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderServiceCancelListener implements View.OnClickListener {
    private final OrderAddServiceActivity activity;
    OrderServiceCancelListener(OrderAddServiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
