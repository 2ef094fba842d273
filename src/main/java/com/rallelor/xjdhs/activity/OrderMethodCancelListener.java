/*
 * Closes the add-method picker without a result when its cancel view is clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderMethodCancelListener implements View.OnClickListener{
    private final OrderAddMethodActivity activity;

    OrderMethodCancelListener(OrderAddMethodActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
