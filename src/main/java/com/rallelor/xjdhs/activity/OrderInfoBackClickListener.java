/*
 * Finishes the order detail screen on click, returning the user to the screen beneath it.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderInfoBackClickListener implements View.OnClickListener {
    private final OrderServiceInfoActivity activity;

    OrderInfoBackClickListener(OrderServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
