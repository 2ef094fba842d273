/*
 * Handles the order detail reply for OrderInfo3Activity and hands the first parsed record to
 * showOrderInfo. The activity's progress dialog is dismissed first on every outcome. An empty
 * body, an empty list or a parse error shows a message and closes the screen. A network error only
 * shows a message and leaves the screen open.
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

class OrderInfo3LoadCallback extends
        ResultCallback<String> {

    final OrderInfo3Activity activity;

    OrderInfo3LoadCallback(OrderInfo3Activity activity1) {
        activity = activity1;
    }

    @Override
    public void onError(Request request, Exception exception) {
        activity.progressDialog.dismiss();
        LogUtil.d(exception.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        LogUtil.i(response);
        // An empty body counts as a failed load and closes the screen.
        if (response.equals("")) {
            ToastUtil.show(activity, R.string.intent_error);
            activity.finish();
        } else {
            try {
                List<Map<String, Object>> list =
                        JsonUtil.toList(response);
                if (list.size() <= 0) {
                    ToastUtil.show(activity, "数据异常");
                    activity.finish();
                } else {
                    // Only the first record is shown; any further records are ignored.
                    activity.showOrderInfo(list.get(0));
                }
            } catch (JSONException e) {
                // A parse error is a load failure too, so the screen closes after the message.
                e.printStackTrace();
                ToastUtil.show(activity, R.string.intent_error);
                activity.finish();
            }
        }
    }
}
