/*
 * Applies a city chosen on OrderAddProjectActivity once the server returns its fee data. The city
 * is held from construction because the reply handler has no other access to it. The first element
 * of the returned list becomes the activity's feeInfo. The city is then shown and stored in
 * orderParams, and the price is recalculated.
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

class OrderProjectCityCallback extends ResultCallback<String>{
    private final OrderAddProjectActivity activity;
    private final String city;
    OrderProjectCityCallback(OrderAddProjectActivity activity, String city){
        this.activity = activity;
        this.city = city;
    }
    @Override
    public void onError(Request request, Exception e) {
        activity.progressDialog.dismiss();
        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);
        activity.progressDialog.dismiss();
        try {
            List<Map<String,Object>> infos = JsonUtil.toList(response);
            // An empty list leaves the previous city, fee data and price untouched and asks the
            // user to pick another area.
            if (infos.size() == 0){
                ToastUtil.show(activity, "该地区没有覆盖，请重新选择地区");
            }else {
                activity.feeInfo = infos.get(0);
                activity.cityText.setText(city);
                activity.orderParams.put("city", city);
                activity.updatePrice();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(activity, R.string.intent_error);
        }
    }
}
