/*
 * Opens OrderServiceInfoActivity for a tapped service order row. The row is looked up in the
 * activity's adapter by position, and its order3_id is passed as the "orderId" extra.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderServiceItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final OrderServiceActivity activity;

    OrderServiceItemClickListener(OrderServiceActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, OrderServiceInfoActivity.class);
        intent.putExtra("orderId", activity.adapter.getItem(position).get("order3_id").toString());
        activity.startActivity(intent);
    }
}
