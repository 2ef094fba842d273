/*
 * Opens OrderProjectInfoActivity for a tapped row of the project order list.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderProjectItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final OrderProjectActivity activity;

    OrderProjectItemClickListener(OrderProjectActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, OrderProjectInfoActivity.class);
        // The row is looked up in the activity's adapter by the clicked position, and its
        // order2_id goes out as a string.
        intent.putExtra("orderId", activity.adapter.getItem(position).
                get("order2_id").toString());
        activity.startActivity(intent);
    }
}
