/*
 * Opens WorkerInfoActivity for the worker of one order. The order map is captured at construction,
 * and on click seven worker_ fields are copied from it into string extras.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class OrderInfo3WorkerClickListener implements View.OnClickListener {

    final OrderInfo3Activity activity;
    final Map order;

    OrderInfo3WorkerClickListener(OrderInfo3Activity activity, Map order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WorkerInfoActivity.class);
        // Every field must be present, since calling toString on a missing key throws and no
        // screen opens.
        intent.putExtra("id", order.get("worker_id").toString());
        intent.putExtra("name", order.get("worker_name").toString());
        intent.putExtra("phone", order.get("worker_phone").toString());
        intent.putExtra("address", order.get("worker_address").toString());
        intent.putExtra("sex", order.get("worker_sex").toString());
        intent.putExtra("score", order.get("worker_dealerScore").toString());
        intent.putExtra("image", order.get("worker_image").toString());
        activity.startActivity(intent);
    }
}
