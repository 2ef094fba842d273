/*
 * Closes the order detail screen when the attached back view is clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderInfo1BackListener implements View.OnClickListener{
    private final OrderInfo1Activity activity;

    OrderInfo1BackListener(OrderInfo1Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
