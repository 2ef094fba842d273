/*
 * Callback for the worker order's submit request. A reply of exactly five characters goes to
 * payOrder together with the total taken from priceView; any other reply is only logged.
 */
package com.rallelor.xjdhs.fragment;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.R;
import com.squareup.okhttp.Request;

/**
 * Handles the submit reply; a failed request shows the network error.
 */
class OrderAddWorkerPriceCallback extends ResultCallback<String> {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerPriceCallback(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.show(fragment.getActivity(), R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);
        if (response.length() == 5) {
            // Removing ￥ leaves the total written by the submit listener, so ￥1460 is passed as
            // 1460.0.
            fragment.payOrder(response, Float.valueOf(fragment.priceView.getText().toString().replace("￥", "")));
        }
    }
}
