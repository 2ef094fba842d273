/*
 * Applies one page of orders to the second order list in the same way as the first list's loader.
 * On success it stores the server's current page and page count, replaces the rows after a refresh
 * or appends them otherwise, and updates the footer. On failure it shows no message: it stops a
 * running refresh spinner and sets the footer from the paging values stored last.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

class Order2LoadCallback extends ResultCallback<String> {
    final Order2Fragment fragment;

    Order2LoadCallback(Order2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
        if (this.fragment.loading) {
            this.fragment.swipeRefresh.setRefreshing(false);
        }
        // pageNo and pageCount still hold the last successful page, so a failed load-more while on
        // page 2 of 5 leaves the footer enabled for another try.
        if (this.fragment.pageNo >= this.fragment.pageCount) {
            this.fragment.footerText.setEnabled(false);
            this.fragment.footerText.setText("已加载完了");
        } else {
            this.fragment.footerText.setEnabled(true);
            this.fragment.footerText.setText("点击加载更多");
        }
        this.fragment.footerText.setVisibility(View.VISIBLE);
        this.fragment.footerLoading.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);
        try {
            List<Map<String, Object>> list = JsonUtil.toList("list", response);
            Map map = JsonUtil.toMap(response);
            // A non-numeric "current" or "pageCount" throws NumberFormatException, which the
            // JSONException handler below does not catch.
            this.fragment.pageNo = Integer.parseInt(map.get("current").toString());
            this.fragment.pageCount = Integer.parseInt(map.get("pageCount").toString());
            // loading marks a refresh: the old rows are cleared before the new page is added, and
            // the flag is reset so later pages append.
            if (this.fragment.loading) {
                this.fragment.adapter.clearData();
                this.fragment.loading = false;
                this.fragment.swipeRefresh.setRefreshing(false);
            }
            this.fragment.adapter.addData(list);
            // Example: current 4 with pageCount 4 disables the footer and shows the all-loaded
            // text.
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
