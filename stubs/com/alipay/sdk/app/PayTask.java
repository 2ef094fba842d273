// Stand-in for the Alipay SDK (not served): a plain billing stand-in; no Alipay here, so every payment answers unpaid (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={支付宝不可用};result={}";
    }
}
