/*
 * Opens AppraiseInsertActivity on click, passing the activity's workerId as "id" and its orderId
 * as "orderId", both read at click time rather than at construction.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

class OrderInfo3AppraiseListener implements android.view.View.OnClickListener {

    final OrderInfo3Activity activity;

    OrderInfo3AppraiseListener(OrderInfo3Activity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AppraiseInsertActivity.class);
        intent.putExtra("id", activity.workerId);
        intent.putExtra("orderId", activity.orderId);
        activity.startActivity(intent);
    }
}
