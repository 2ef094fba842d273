/*
 * Closes the city picker without setting a result when its cancel view is clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderCityCancelListener implements View.OnClickListener{
    private final OrderCityActivity activity;
    OrderCityCancelListener(OrderCityActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
