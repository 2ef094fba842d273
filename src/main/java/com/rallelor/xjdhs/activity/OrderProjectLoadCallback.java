/*
 * Handles one page of the project order list for OrderProjectActivity. A reply carries a "list"
 * array plus "current" and "pageCount" fields. The callback stores the page numbers on the
 * activity, clears the adapter first when a pull-to-refresh is running, appends the new rows and
 * sets the footer button to load more or to all loaded. The refreshing flag set by the refresh
 * listener is what makes this callback replace the rows rather than append to them.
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

class OrderProjectLoadCallback extends
        ResultCallback<String> {

    final OrderProjectActivity activity;

    OrderProjectLoadCallback(OrderProjectActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onError(Request request, Exception exception) {
        // Only the spinner stops here; refreshing stays set, so the next successful reply still
        // clears the list.
        if (activity.refreshing) {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
        LogUtil.d(exception.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);
        try {
            List<Map<String, Object>> list = JsonUtil.toList("list", response);
            // The same body is parsed a second time, as a map, to read the paging fields.
            Map map = JsonUtil.toMap(response);
            activity.pageIndex = Integer.parseInt(map.get("current").toString());
            activity.pageCount = Integer.parseInt(map.get("pageCount").toString());
            if (activity.refreshing) {
                // The list is cleared before adding so that a refresh replaces the old rows, and
                // the flag is reset so that later pages append.
                activity.adapter.clearData();
                activity.refreshing = false;
                activity.swipeRefreshLayout.setRefreshing(false);
            }
            activity.adapter.addData(list);
            // For example, current 3 of pageCount 3 disables the button, while current 2 of 3
            // leaves it enabled.
            if (activity.pageIndex >= activity.pageCount) {
                activity.footerLoadText.setEnabled(false);
                activity.footerLoadText.setText("已加载完了");
            } else {
                activity.footerLoadText.setEnabled(true);
                activity.footerLoadText.setText("点击加载更多");
            }
            // The button is shown and the loading view hidden.
            activity.footerLoadText.setVisibility(View.VISIBLE);
            activity.footerLoadingView.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            // An unreadable page is handled as a failed request, and the footer is shown again.
            onError(null, e);
            activity.footerLoadText.setVisibility(View.VISIBLE);
            activity.footerLoadingView.setVisibility(View.GONE);
        }
    }
}
