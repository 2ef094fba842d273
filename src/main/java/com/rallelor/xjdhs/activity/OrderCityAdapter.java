package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.jwenfeng.fastdev.a.a_2;
import com.jwenfeng.fastdev.a.c;
import com.rallelor.xjdhs.R;

import java.util.List;
import java.util.Map;

/**
 * Binds each city map's "area_name" to a list row.
 */
class OrderCityAdapter extends c<Map<String,Object>> {
    private final OrderCityActivity activity;
    OrderCityAdapter(OrderCityActivity activity, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void a(a_2 holder, Map<String, Object> s) {
        activity.cityAdapter.a(false);
        // Every item needs an "area_name" key, or toString throws.
        holder.a(R.id.order_city_item_name,s.get("area_name").toString());
    }
}
