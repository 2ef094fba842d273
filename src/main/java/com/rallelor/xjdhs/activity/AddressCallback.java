/*
 * Handles the reply to the coverage and fee lookup for the chosen install area in
 * OrderAddActivity. An empty list means the area is not served, so the chosen address, the contact
 * fields and their params are reset. Otherwise the first row becomes the fee table and the total
 * price is recomputed. The progress dialog is closed before either path runs, and on error too.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

//查询安装地区是否覆盖及费用信息的回调
  class AddressCallback extends ResultCallback<String> {
    final OrderAddActivity activity;

    AddressCallback(OrderAddActivity activity) {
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
      LogUtil.d(response);
      activity.progressDialog.dismiss();
      try {
        List<Map<String, Object>> list = JsonUtil.toList(response);
        if (list.size() == 0) {
          ToastUtil.show(activity, "该地区没有覆盖，请重新选择地区");
          //设置输入框不可见，恢复默认情况
          activity.address2Text.setText("请选择安装地点");
          activity.nameText.setText("");
          activity.phoneText.setText("");
          activity.nameText.setVisibility(View.GONE);
          activity.phoneText.setVisibility(View.GONE);
          // Both keys are removed so that params no longer hold the rejected area or its point.
          activity.params.remove("address2");
          activity.params.remove("address2Point");
        } else {
          // Only the first row is used; any later rows are ignored.
          activity.feeInfo = list.get(0);
          activity.updateTotalPrice();
        }
      } catch (JSONException e) {
        e.printStackTrace();
        ToastUtil.show(activity, R.string.intent_error);
      }
    }
  }
