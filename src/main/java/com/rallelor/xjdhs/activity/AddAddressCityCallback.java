/*
 * Handles the reply to an address suggestion lookup for AddAddress1Activity. It parses the
 * "result" array, rebuilds the activity's shared suggestions list, attaches a fresh dropdown
 * adapter to the address input and opens the dropdown. Both the error and the response path clear
 * the activity's searching flag when they end.
 */
package com.rallelor.xjdhs.activity;

import android.widget.ArrayAdapter;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

class AddAddressCityCallback extends ResultCallback<String> {

    final AddAddress1Activity activity;

    AddAddressCityCallback(AddAddress1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception exception) {
        // Cleared on failure as well, so the activity sees the lookup as finished.
        activity.searching = false;
        LogUtil.d(exception.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.i(response);
        try {
            // Parsed before the old list is cleared, so a parse error here leaves the previous
            // suggestions in place.
            List<Map<String, Object>> list = JsonUtil.toList("result", response);
            activity.suggestions.clear();
            for (int i = 0; i < list.size(); i++) {
                Map map = list.get(i);
                // Each suggestion joins city, district and name with no separator; a suggestion
                // without a city or district leaves it out.
                activity.suggestions.add((new StringBuilder
                        ()).append(map.get("city") == null ? "" : map.get("city").toString())
                        .append(map.get("district") == null ? "" : map.get("district").toString())
                        .append(map.get("name").toString()).
                                toString());
            }

            // A new adapter is built on every reply, over the same suggestions list.
            activity.suggestionAdapter = new ArrayAdapter<String>(
                    activity, android.R.layout.simple_dropdown_item_1line, activity.suggestions);
            activity.addressInput.setAdapter(activity.suggestionAdapter);
            activity.addressInput.showDropDown();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after success and after a parse error alike.
        activity.searching = false;
    }
}
