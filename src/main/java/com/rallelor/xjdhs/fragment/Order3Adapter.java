/*
 * Binds each order map to a row of the third order list: customer name and phone, formatted order
 * time, project type, and the worker's name and phone. Rows without an "isNote" entry show an
 * appraise button, which opens the appraisal screen for that row's order.
 */
package com.rallelor.xjdhs.fragment;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.AdapterHelper;
import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.util.DateUtils;

import java.util.List;
import java.util.Map;

class Order3Adapter extends CommonAdapter<Map<String, Object>> {
    final Order3Fragment fragment;

    Order3Adapter(Order3Fragment fragment, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(AdapterHelper helper, Map<String, Object> item) {
        this.fragment.adapter.showIndeterminateProgress(false);
        helper.setText(R.id.order3_item_user, item.get("order_name").toString());
        helper.setText(R.id.order3_item_phone, item.get("order_phone").toString());
        // An empty order_time leaves the time view unset; otherwise the value is parsed as a long
        // and formatted as yyyy-MM-dd HH:mm.
        if (!item.get("order_time").toString().equals("")) {
            helper.setText(R.id.order3_item_time, DateUtils.formatTime(Long.parseLong(item.get("order_time").toString()), "yyyy-MM-dd HH:mm"));
        }
        // order_type is one-based, so 2 picks index 1 of order_project_type, while 0 would give
        // index -1 and throw.
        helper.setText(R.id.order3_item_type, this.fragment.getResources().getStringArray(R.array.order_project_type)[Integer.parseInt(item.get("order_type").toString()) - 1]);
        helper.setText(R.id.order3_item_worker_name, item.get("worker_name").toString());
        helper.setText(R.id.order3_item_worker_phone, item.get("worker_phone").toString());
        // Orders that already have a note cannot be appraised again
        if (item.get("isNote") != null) {
            helper.setVisible(R.id.order3_item_appraise, false);
        } else {
            helper.setVisible(R.id.order3_item_appraise, true);
            // A new listener is made on every bind, so the button acts on the item currently shown
            // in that row.
            helper.setOnClickListener(R.id.order3_item_appraise, new Order3AppraiseClickListener(this, item));
        }
    }
}
