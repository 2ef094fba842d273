/*
 * Binds each project order map to one list row for OrderProjectActivity, turning its order2_
 * fields into display text.
 */
package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.AdapterHelper;
import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.util.DateUtil;

import java.util.List;
import java.util.Map;

class OrderProjectAdapter extends
        CommonAdapter<Map<String, Object>> {

    final OrderProjectActivity activity;

    OrderProjectAdapter(OrderProjectActivity activity, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterHelper helper, Map<String, Object> map) {
        // Turns off the activity adapter's loading indicator each time a row is bound.
        activity.adapter.showIndeterminateProgress(false);
        helper.setText(R.id.order_project_item_date, map.get("order2_date").toString());
        helper.setText(R.id.order_project_item_name, map.get("order2_name").toString());
        // For example, an order2_number of 3 shows as "(3个)".
        helper.setText(
                R.id.order_project_item_number, (new StringBuilder())
                        .append("(").append(map.get("order2_number").toString()).append("个)").toString());
        // order2_status is used directly as an index into the activity's statusNames, so a status
        // of 0 picks the first name.
        helper.setText(R.id.order_project_item_status, activity.statusNames
                [Integer.parseInt(map.get("order2_status").toString())]);
        // order2_time is parsed as a long and shown with the pattern yyyy-MM-dd HH:mm.
        helper.setText(R.id.order_project_item_time, DateUtil.formatTime(Long.parseLong(map.get("order2_time").toString
                ()), "yyyy-MM-dd HH:mm"));
        // order2_type counts from 1, so a type of 1 picks element 0 of the order_project_type
        // string array.
        helper.setText(R.id.order_project_item_type, activity.getResources().getStringArray(
                        R.array.order_project_type)[Integer.parseInt(map.get("order2_type")
                        .toString()) - 1]);
    }
}
