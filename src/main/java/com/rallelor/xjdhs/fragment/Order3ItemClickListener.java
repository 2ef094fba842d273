/*
 * Opens the detail screen for a tapped row of the third order list, with the row's order_id as
 * "id". Rows that carry an "isNote" entry also get the boolean extra "isNote" set to true; for
 * other rows it is left out.
 */
package com.rallelor.xjdhs.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelor.xjdhs.activity.OrderInfo3Activity;

class Order3ItemClickListener implements AdapterView.OnItemClickListener {
    final Order3Fragment fragment;

    Order3ItemClickListener(Order3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.getActivity(), OrderInfo3Activity.class);
        intent.putExtra("id", this.fragment.adapter.getItem(position).get("order_id").toString());
        if (this.fragment.adapter.getItem(position).get("isNote") != null) {
            intent.putExtra("isNote", true);
        }
        this.fragment.startActivity(intent);
    }
}
