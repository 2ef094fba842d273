/*
 * Binds each order map to a row of the second order list: customer name and phone, formatted order
 * time, project type and expected install date. Each value is read with toString, so every one of
 * these keys must be present and non-null.
 */
package com.rallelor.xjdhs.fragment;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.AdapterHelper;
import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.util.DateUtils;

import java.util.List;
import java.util.Map;

class Order2Adapter extends CommonAdapter<Map<String, Object>> {
    final Order2Fragment fragment;

    Order2Adapter(Order2Fragment fragment, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(AdapterHelper helper, Map<String, Object> item) {
        this.fragment.adapter.showIndeterminateProgress(false);
        helper.setText(R.id.order2_item_user, item.get("order_name").toString());
        helper.setText(R.id.order2_item_phone, item.get("order_phone").toString());
        // An empty order_time leaves the time view unset; otherwise the value is parsed as a long
        // and shown as yyyy-MM-dd HH:mm.
        if (!item.get("order_time").toString().equals("")) {
            helper.setText(R.id.order2_item_time, DateUtils.formatTime(Long.parseLong(item.get("order_time").toString()), "yyyy-MM-dd HH:mm"));
        }
        // order_type is one-based: a value of 1 selects index 0 of the order_project_type array.
        helper.setText(R.id.order2_item_type, this.fragment.getResources().getStringArray(R.array.order_project_type)[Integer.parseInt(item.get("order_type").toString()) - 1]);
        helper.setText(R.id.order2_item_date1, "预计安装时间：" + item.get("order_date1").toString());
    }
}
