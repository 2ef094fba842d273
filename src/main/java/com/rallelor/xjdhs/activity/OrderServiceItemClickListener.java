package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Opens the detail screen for the tapped service order, passing its order3_id as "orderId".
 */
class OrderServiceItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final OrderServiceActivity activity;

    OrderServiceItemClickListener(OrderServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, OrderServiceInfoActivity.class);
        intent.putExtra("orderId", ((Map) activity.adapter.getItem(i)).get("order3_id").toString());
        activity.startActivity(intent);
    }
}
