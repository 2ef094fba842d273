package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Opens the detail screen for the tapped project order, passing its order2_id as "orderId".
 */
class OrderProjectItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final OrderProjectActivity activity;

    OrderProjectItemClickListener(OrderProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, OrderProjectInfoActivity.class);
        intent.putExtra("orderId", ((Map) activity.adapter.getItem(i)).
                get("order2_id").toString());
        activity.startActivity(intent);
    }
}
