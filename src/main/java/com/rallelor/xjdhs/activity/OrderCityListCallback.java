/*
 * Fills OrderCityActivity's city list from a network reply. A reply that parses as a JSON list
 * replaces the adapter's contents. A transport error only shows the network error message and
 * leaves the list as it was.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

class OrderCityListCallback extends ResultCallback<String> {
    private final OrderCityActivity activity;
    OrderCityListCallback(OrderCityActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.show(activity, activity.getResources().getString(R.string.intent_error));
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);
        try {
            List<Map<String,Object>> cities = JsonUtil.toList(response);
            // The old rows are cleared before the new ones are added, so repeated loads do not
            // duplicate cities.
            activity.cityAdapter.clearData();
            activity.cityAdapter.addData(cities);
        } catch (JSONException e) {
            // A malformed response keeps the old list and shows the network error message.
            e.printStackTrace();
            ToastUtil.show(activity, activity.getResources().getString(R.string.intent_error));
        }
    }
}
