/*
 * Handles the server's reply to an order cancellation from the first order list, closing the
 * progress dialog first in both outcomes. Only the exact body "ok" counts as success and reloads
 * the list from its first page.
 */
package com.rallelor.xjdhs.fragment;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

class Order1CancelCallback extends ResultCallback<String> {
    final Order1Fragment fragment;

    Order1CancelCallback(Order1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
        this.fragment.progressDialog.dismiss();
        LogUtil.d(e.getMessage());
        ToastUtil.show(this.fragment.getActivity(), R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        this.fragment.progressDialog.dismiss();
        LogUtil.i(response);
        // The comparison is exact, so any other body, even with extra whitespace, falls through to
        // the error toast.
        if (response.equals("ok")) {
            ToastUtil.show(this.fragment.getActivity(), "取消成功");
            // Setting pageNo to 0 and raising loading makes the load callback clear the adapter
            // before adding the fresh page, so the call asks for page 0 + 1 = 1 with 8 rows.
            this.fragment.pageNo = 0;
            this.fragment.loading = true;
            this.fragment.loadOrders(this.fragment.pageNo + 1, 8);
            return;
        }
        ToastUtil.show(this.fragment.getActivity(), R.string.intent_error);
    }
}
