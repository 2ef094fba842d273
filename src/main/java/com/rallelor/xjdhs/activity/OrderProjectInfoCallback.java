package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;


import org.json.JSONException;

/**
 * Loads one project order and keeps the first record as orderInfo.
 */
class OrderProjectInfoCallback extends
        ResultCallback<String> {

    final OrderProjectInfoActivity activity;

    OrderProjectInfoCallback(OrderProjectInfoActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onError(Request request, Exception exception) {
        activity.progressDialog.dismiss();
        LogUtil.d(exception.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
        // A failed load closes the screen, since the detail view needs orderInfo.
        activity.finish();
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        LogUtil.d(response);
        try {
            // A reply with no order closes the screen, as a failed load does.
            activity.orderInfo = JsonUtil.toList(response).get(0);
            activity.showOrderInfo();
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            onError(null, e);
        }
    }
}
