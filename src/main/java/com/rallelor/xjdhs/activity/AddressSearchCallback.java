/*
 * Handles the reply to an address search, turning each result into one suggestion string and
 * showing them in the activity's dropdown. It shares state with the activity: the searching flag,
 * which both callbacks reset so another search can start, and the suggestions list that backs the
 * adapter.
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

class AddressSearchCallback extends ResultCallback<String> {

    final AddAddress2Activity activity;

    AddressSearchCallback(AddAddress2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.searching = false;
        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.i(response);

        try {
            // Each entry of the "result" array carries a name, and a city and district where it has
            // them.
            List<Map<String, Object>> data = JsonUtil.toList("result", response);
            // Cleared first so suggestions from an earlier search do not mix with these.
            activity.suggestions.clear();
            for (int i = 0; i < data.size(); i++) {
                Map<String, Object> suggestion = data.get(i);
                // City A, district B, name C gives "ABC"; a missing city or district adds nothing,
                // but a null name throws a NullPointerException.
                activity.suggestions.add((suggestion.get("city") == null ? "" : suggestion.get("city").toString()) +
                    (suggestion.get("district") == null ? "" : suggestion.get("district").toString()) +
                    suggestion.get("name").toString());
            }

            // A new adapter is built on each response over the same suggestions list.
            activity.suggestionAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, activity.suggestions);
            activity.addressInput.setAdapter(activity.suggestionAdapter);
            activity.addressInput.showDropDown();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Also reached after a JSONException, so the flag is cleared even when parsing fails.
        activity.searching = false;
    }
}
