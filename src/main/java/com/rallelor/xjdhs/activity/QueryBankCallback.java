/*
 * Looks up bank details for the input on the first card-adding screen and, on success, opens the
 * second screen with them. The progress dialog closes before any branch runs. The reply is a JSON
 * object whose showapi_res_code must be "0".
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.util.SerializableMap;

import java.util.Map;

import org.json.JSONException;

/**
 * 获取银行卡信息的callback
 */
class QueryBankCallback extends ResultCallback<String> {

    final CardAddActivity activity;

    QueryBankCallback(CardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity, activity.getResources().getString(R.string.intent_error));
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        LogUtil.i(response);
        try {
            Map<String, Object> result = JsonUtil.toMap(response);
            if (result.get("showapi_res_code").toString().equals("0")) {
                // The reply is parsed a second time, and the string form of its showapi_res_body
                // value is parsed into its own map.
                Map<String, Object> bankInfo = JsonUtil.toMap(JsonUtil.toMap(response).get("showapi_res_body").toString());
                Intent intent = new Intent(activity, CardAdd1Activity.class);
                intent.putExtra("map", new SerializableMap(bankInfo));
                // The text of bankInput is passed on under the key bank, alongside the lookup
                // result.
                intent.putExtra("bank", activity.bankInput.getText().toString());
                // The first screen stays open; AddCardCallback closes it through its static
                // instance after a successful add.
                activity.startActivity(intent);
            } else {
                ToastUtil.show(activity, "输入错误或暂不支持该银行");
            }

        } catch (JSONException e) {
            // Parse errors show the network error message after the dialog closes.
            e.printStackTrace();
            ToastUtil.show(activity, activity.getResources().getString(R.string.intent_error));
        }
    }

}
