/*
 * Starts order cancellation on OrderInfo1Activity when the attached view is clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderInfo1ActionListener implements View.OnClickListener{
    private final OrderInfo1Activity activity;
    OrderInfo1ActionListener(OrderInfo1Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelOrder();
    }
}
