/*
 * Handles the reply to an order submission from OrderAddProjectActivity and decides how payment
 * continues. After the progress dialog is dismissed, a non-empty body, suffixed with "-pay1Type",
 * becomes the payment reference. With "pay1Type" "2" it goes to Alipay and with "3" to WeChat Pay;
 * otherwise the confirmation dialog opens directly.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

class OrderProjectPriceCallback extends ResultCallback<String> {
    private final OrderAddProjectActivity activity;
    OrderProjectPriceCallback(OrderAddProjectActivity activity){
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
        if (response.equals("")){
            ToastUtil.show(activity, R.string.intent_error);
        }else {
            // This check needs "pay1Type" set before submission, which the pay type dialog always
            // does first.
            if (activity.orderParams.get("pay1Type").equals("2")){
                // Only a fifth of totalFee is charged here, so a totalFee of 500 gives 100.0.
                activity.payByAlipay(response+"-pay1Type", activity.totalFee*0.2);
            } else if (activity.orderParams.get("pay1Type").equals("3")){
                activity.payByWeChat(response+"-pay1Type", activity.totalFee*0.2);
            }else {
                activity.showConfirmDialog();
            }
        }
    }
}
