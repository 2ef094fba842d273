/*
 * Opens the detail screen for a tapped row of the second order list, passing the row's order_id as
 * the "id" extra. No status or payment check is made, so every row opens.
 */
package com.rallelor.xjdhs.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelor.xjdhs.activity.OrderInfo2Activity;

class Order2ItemClickListener implements AdapterView.OnItemClickListener {
    final Order2Fragment fragment;

    Order2ItemClickListener(Order2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.getActivity(), OrderInfo2Activity.class);
        intent.putExtra("id", this.fragment.adapter.getItem(position).get("order_id").toString());
        this.fragment.startActivity(intent);
    }
}
