/*
 * Handles the order submit reply. An empty reply is treated as an error; otherwise payType picks
 * the next step. payType 2 and 3 pass the reply and totalFee to the Alipay or WeChat pay start,
 * and payType 1 ends the form with a success toast.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

// 订单提交回调
  class PublishCallback extends ResultCallback<String> {
    final OrderAddActivity activity;

    PublishCallback(OrderAddActivity activity) {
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
      LogUtil.i(response);
      activity.progressDialog.dismiss();
      if (response.equals("")) {
        ToastUtil.show(activity, R.string.intent_error);
      } else {
        // Any other payType leaves the form open with no message.
        if (activity.payType == 2) {
          activity.startAlipay(response, activity.totalFee);
        } else if (activity.payType == 3) {
          activity.startWxPay(response, activity.totalFee);
        } else if (activity.payType == 1) {
          ToastUtil.show(activity, "发布成功");
          activity.finish();
        }
      }
    }
  }
