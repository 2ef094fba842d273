/*
 * Applies one page of orders from the server to the first order list's fragment state and views. A
 * successful reply updates pageNo and pageCount, replaces the rows when the fragment's loading
 * flag marks a refresh and otherwise appends them, then sets the footer to its load-more or
 * all-loaded state. Failures, including unreadable JSON, stop the refresh spinner if one is
 * running, restore the footer and show an error toast.
 */
package com.rallelor.xjdhs.fragment;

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

class Order1LoadCallback extends ResultCallback<String> {
    final Order1Fragment fragment;

    Order1LoadCallback(Order1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
        // loading is raised only for refreshes, so the spinner is stopped only in that case.
        if (this.fragment.loading) {
            this.fragment.swipeRefresh.setRefreshing(false);
        }
        // The footer text comes back, so a failed load-more can be tapped again.
        this.fragment.footerText.setVisibility(View.VISIBLE);
        this.fragment.footerLoading.setVisibility(View.GONE);
        LogUtil.d(e.getMessage());
        ToastUtil.show(this.fragment.getActivity(), R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);
        try {
            List<Map<String, Object>> list = JsonUtil.toList("list", response);
            Map map = JsonUtil.toMap(response);
            // Paging state comes from the server, so pageNo and pageCount follow its "current" and
            // "pageCount".
            this.fragment.pageNo = Integer.parseInt(map.get("current").toString());
            this.fragment.pageCount = Integer.parseInt(map.get("pageCount").toString());
            // On a refresh the old rows are cleared before the new ones are added, so a reload
            // replaces the list. Resetting loading makes later pages append.
            if (this.fragment.loading) {
                this.fragment.adapter.clearData();
                this.fragment.loading = false;
                this.fragment.swipeRefresh.setRefreshing(false);
            }
            this.fragment.adapter.addData(list);
            // Example: current 3 with pageCount 3 disables the footer and shows the all-loaded
            // text; current 2 of 3 keeps it enabled for another tap.
            if (this.fragment.pageNo >= this.fragment.pageCount) {
                this.fragment.footerText.setEnabled(false);
                this.fragment.footerText.setText("已加载完了");
            } else {
                this.fragment.footerText.setEnabled(true);
                this.fragment.footerText.setText("点击加载更多");
            }
            this.fragment.footerText.setVisibility(View.VISIBLE);
            this.fragment.footerLoading.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            // An unreadable page is handled as a failed request.
            onError(null, e);
        }
    }
}
