/*
 * Closes the add-project screen when its cancel view is clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderProjectCancelListener implements View.OnClickListener {
    private final OrderAddProjectActivity activity;

    OrderProjectCancelListener(OrderAddProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
