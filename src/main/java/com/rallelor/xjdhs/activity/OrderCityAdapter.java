/*
 * Binds each city map in OrderCityActivity's list to a row, showing the map's "area_name" value.
 * Each row bind also tells the activity's city adapter to hide its indeterminate progress, so the
 * spinner goes away once rows are drawn.
 */
package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.AdapterHelper;
import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.rallelor.xjdhs.R;

import java.util.List;
import java.util.Map;

class OrderCityAdapter extends CommonAdapter<Map<String,Object>> {
    private final OrderCityActivity activity;
    OrderCityAdapter(OrderCityActivity activity, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterHelper holder, Map<String, Object> item) {
        activity.cityAdapter.showIndeterminateProgress(false);
        holder.setText(R.id.order_city_item_name,item.get("area_name").toString());
    }
}
