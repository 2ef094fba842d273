/*
 * Opens OrderProjectAppraiseActivity with the order id and the worker_id taken from the loaded
 * orderInfo, then closes the project order detail screen.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

class OrderProjectAppraiseListener implements android.view.View.OnClickListener {

    final OrderProjectInfoActivity activity;

    OrderProjectAppraiseListener(OrderProjectInfoActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, OrderProjectAppraiseActivity.class);
        intent.putExtra("orderId", activity.orderId);
        // orderInfo must already be loaded, or reading worker_id fails.
        intent.putExtra("workerId", activity.orderInfo.get("worker_id").
                toString());
        activity.startActivity(intent);
        activity.finish();
    }
}
