/*
 * List adapter that binds each order map from Order1Fragment's list to a row: status text,
 * formatted time, address, total, name and phone. Each row's cancel button gets a delete or cancel
 * handler depending on its status. Every key read here goes through toString, so each must be
 * present in the map.
 */
package com.rallelor.xjdhs.fragment;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.AdapterHelper;
import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.util.DateUtils;

import java.util.List;
import java.util.Map;

class OrderListAdapter extends CommonAdapter<Map<String, Object>> {
    final Order1Fragment fragment;

    OrderListAdapter(Order1Fragment fragment, Context context, int layoutId, List<Map<String, Object>> objects) {
        super(context, layoutId, objects);
        this.fragment = fragment;
    }

    @Override
    protected void convert(AdapterHelper holder, final Map<String, Object> item) {
        // Each bind switches off the fragment adapter's indeterminate progress, so the indicator
        // stops once any row is drawn.
        fragment.adapter.showIndeterminateProgress(false);
        // Status 0 is split further by order_payStatus, status 1 has its own label, and any other
        // status gets the cancelled label, with the button relabelled to delete.
        if (item.get("order_status").toString().equals("0")) {
            if (item.get("order_payStatus").toString().equals("0")) {
                holder.setText(R.id.order1_item_status, "正在审核(未付款)");
            } else {
                holder.setText(R.id.order1_item_status, "正在审核(已付款)");
            }
        } else if (item.get("order_status").toString().equals("1")) {
            holder.setText(R.id.order1_item_status, "待接单");
        } else {
            holder.setText(R.id.order1_item_status, "已取消");
            holder.setText(R.id.order1_item_cancel, "删除订单");
        }
        // An empty order_time leaves the time view as it was; otherwise the value must parse as a
        // long.
        if (!item.get("order_time").toString().equals("")) {
            holder.setText(R.id.order1_item_time, DateUtils.formatTime(Long.parseLong(item.get("order_time").toString()), "yyyy-MM-dd HH:mm"));
        }
        holder.setText(R.id.order1_item_address, item.get("order_address2").toString());
        holder.setText(R.id.order1_item_money, item.get("order_total").toString());
        holder.setText(R.id.order1_item_user, item.get("order_name").toString());
        holder.setText(R.id.order1_item_phone, item.get("order_phone").toString());
        // Only status 6 gets the delete handler; every other status, including others labelled
        // cancelled, gets the cancel handler with this row's map.
        if (item.get("order_status").toString().equals("6")) {
            holder.setOnClickListener(R.id.order1_item_cancel, new DeleteOrderClickListener(this));
        } else {
            holder.setOnClickListener(R.id.order1_item_cancel, new CancelOrderClickListener(this, item));
        }
    }
}
