/*
 * Binds each service order map to one list row for OrderServiceActivity. It turns the order3_
 * fields into labelled text and picks a row image from the comma-separated picture field.
 */
package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.AdapterHelper;
import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.util.DateUtil;

import java.util.List;
import java.util.Map;

class OrderServiceAdapter extends
        CommonAdapter<Map<String, Object>> {

    final OrderServiceActivity activity;

    OrderServiceAdapter(OrderServiceActivity activity, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterHelper helper, Map<String, Object> map) {
        // Turns off the activity adapter's loading indicator each time a row is bound.
        activity.adapter.showIndeterminateProgress(false);
        helper.setText(R.id.order_service_item_name, map.get("order3_name").toString());
        // order3_time is parsed as a long and shown with the pattern yyyy-MM-dd HH:mm.
        helper.setText(R.id.order_service_item_time, DateUtil.formatTime(Long.parseLong(map.get("order3_time").toString()), "yyyy-MM-dd HH:mm"));
        // order3_status indexes statusNames directly, so a status of 2 shows the third name.
        helper.setText(R.id.order_service_item_status, activity.statusNames[Integer.parseInt(map.get("order3_status").toString())]);
        helper.setText(R.id.order_service_item_date, (new StringBuilder()).append("维修时间：").append(map.get("order3_date").toString()).toString());
        // For example, a price of 80 shows as "预估价格：¥80".
        helper.setText(R.id.order_service_item_price, (new StringBuilder()).append("预估价格：").append("¥").append(map.get("order3_price").toString()).toString());
        helper.setText(R.id.order_service_item_address, (new StringBuilder()).append("维修地址：").append(map.get("order3_address").toString()).toString());
        helper.setText(R.id.order_service_item_remark, (new StringBuilder()).append("备注：").append(map.get("order3_remark").toString()).toString());
        // An empty picture field splits into one empty part, so the fallback icon is shown when the
        // first part is empty.
        String[] pictures = map.get("picture").toString().split(",");
        if (pictures.length > 0 && !pictures[0].equals("")) {
            // Only the first URL is shown, so for "a.jpg,b.jpg" the row loads a.jpg.
            helper.setImageUrl(R.id.order_service_item_iv, pictures[0]);
        } else {
            helper.setImageResource(R.id.order_service_item_iv, R.mipmap.ic_launcher);
        }
    }
}
