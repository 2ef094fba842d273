/*
 * Returns the tapped city to the caller. The clicked row's map is wrapped in SerializableMap so it
 * can travel as the "area" extra. The result is then set to RESULT_OK and the picker closes.
 */
package com.rallelor.xjdhs.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelor.xjdhs.util.SerializableMap;

class OrderCityItemClickListener implements AdapterView.OnItemClickListener{
    private final OrderCityActivity activity;
    OrderCityItemClickListener(OrderCityActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SerializableMap area = new SerializableMap(activity.cityAdapter.getItem(position));
        Intent intent = new Intent();
        intent.putExtra("area",area);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }
}
