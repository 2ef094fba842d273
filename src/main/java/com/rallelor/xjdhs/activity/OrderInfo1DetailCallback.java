/*
 * Loads the order shown by OrderInfo1Activity from a network reply. After the progress dialog is
 * dismissed, a non-empty body is parsed as a JSON list and its first element is passed to
 * showOrder. An empty body, an empty list or unparsable JSON shows an error and closes the screen.
 * A transport error leaves the screen open.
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

class OrderInfo1DetailCallback extends ResultCallback<String> {
    private final OrderInfo1Activity activity;
    OrderInfo1DetailCallback(OrderInfo1Activity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.progressDialog.dismiss();
        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        LogUtil.i(response);
        if (response.equals("")){
            ToastUtil.show(activity, R.string.intent_error);
            activity.finish();
        }else {
            try {
                List<Map<String,Object>> orderInfos = JsonUtil.toList(response);
                // A parsed but empty array also ends the screen, with the data error toast rather
                // than the network one.
                if (orderInfos.size()<=0){
                    ToastUtil.show(activity, "数据异常");
                    activity.finish();
                }else {
                    // Only the first element is used; any further entries are ignored.
                    activity.showOrder(orderInfos.get(0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(activity, "数据异常");
                activity.finish();
            }
        }
    }
}
