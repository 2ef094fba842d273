/*
 * Loads the card list into the card screen's adapter from the server's JSON array reply; a network
 * failure and an unparsable reply show the same error toast.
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

/**
 * 卡列表 callback
 */
class CardListCallback extends ResultCallback<String> {

    final CardActivity activity;

    CardListCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.show(activity, activity.getResources().getString(R.string.intent_error));
    }

    @Override
    public void onResponse(String response) {
        LogUtil.i(response);
        try {
            List<Map<String, Object>> list = JsonUtil.toList(response);
            // Clearing first makes each reload replace the rows instead of appending to them, so a
            // reload after a deletion does not duplicate cards. Parsing happens before the clear,
            // so if it fails the old rows stay.
            activity.adapter.clearData();
            activity.adapter.addData(list);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(activity, activity.getResources().getString(R.string.intent_error));
        }
    }

}
