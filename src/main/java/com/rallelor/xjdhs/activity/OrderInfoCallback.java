/*
 * Loads one order's detail: the reply is parsed as a JSON list, its first element is stored on the
 * activity and shown, and any failure dismisses the loading dialog, shows an error and closes the
 * screen.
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

class OrderInfoCallback extends ResultCallback<String> {
    private final OrderServiceInfoActivity activity;

    OrderInfoCallback(OrderServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.loadingDialog.dismiss();
        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
        activity.finish();
    }

    @Override
    public void onResponse(String orderInfo) {
        activity.loadingDialog.dismiss();
        LogUtil.d(orderInfo);

        try {
            List<Map<String, Object>> list = JsonUtil.toList(orderInfo);
            // Only the first element is used; a reply with no order closes the screen too.
            activity.orderData = list.get(0);
            activity.showOrderDetail();
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            // Parse failures reuse onError, which never reads its request argument, so null is
            // accepted; for example, a reply of "[]" throws at get(0) and ends up here.
            onError(null, e);
        }
    }
}
