/*
 * Opens the appraisal entry screen from a row of the third order list, passing the row's worker_id
 * as "id" and its order_id as "orderId". Both entries must be present, because toString is called
 * on each.
 */
package com.rallelor.xjdhs.fragment;

import android.content.Intent;
import android.view.View;

import com.rallelor.xjdhs.activity.AppraiseInsertActivity;

import java.util.Map;

class Order3AppraiseClickListener implements View.OnClickListener {
    final Order3Adapter adapter;
    final Map order;

    Order3AppraiseClickListener(Order3Adapter adapter, Map order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.fragment.getActivity(), AppraiseInsertActivity.class);
        intent.putExtra("id", this.order.get("worker_id").toString());
        intent.putExtra("orderId", this.order.get("order_id").toString());
        this.adapter.fragment.startActivity(intent);
    }
}
