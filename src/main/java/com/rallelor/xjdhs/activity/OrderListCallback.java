/*
 * Fills the paged order list: each reply gives a page of orders plus the current page and the page
 * count. During a pull-to-refresh the adapter is cleared first; otherwise the page is appended.
 * The footer then shows whether more pages remain, and failures stop the refresh spinner and show
 * an error.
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

class OrderListCallback extends ResultCallback<String> {
    private final OrderServiceActivity activity;

    OrderListCallback(OrderServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        // The spinner stops here but refreshing stays true, so the next successful page still
        // clears the list before adding to it.
        if (activity.refreshing) {
            activity.swipeRefresh.setRefreshing(false);
        }

        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String orderData) {
        LogUtil.d(orderData);

        try {
            // The same reply is read twice: once for the order array under "list", and once as a
            // map for the paging fields.
            List<Map<String, Object>> orders = JsonUtil.toList("list", orderData);
            Map<String, Object> map = JsonUtil.toMap(orderData);
            activity.currentPage = Integer.parseInt(map.get("current").toString());
            activity.pageCount = Integer.parseInt(map.get("pageCount").toString());

            // Clearing before adding makes a refresh replace the list instead of appending to it.
            if (activity.refreshing) {
                activity.adapter.clearData();
                activity.refreshing = false;
                activity.swipeRefresh.setRefreshing(false);
            }

            activity.adapter.addData(orders);

            // For example, page 2 of 3 leaves the footer clickable for more, while page 3 of 3
            // disables it.
            if (activity.currentPage < activity.pageCount) {
                activity.footerLoadText.setEnabled(true);
                activity.footerLoadText.setText("点击加载更多");
            } else {
                activity.footerLoadText.setEnabled(false);
                activity.footerLoadText.setText("已加载完了");
            }

            activity.footerLoadText.setVisibility(View.VISIBLE);
            activity.footerLoadingLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            // An unreadable page is handled as a failed request, and the footer is shown again.
            onError(null, e);
            activity.footerLoadText.setVisibility(View.VISIBLE);
            activity.footerLoadingLayout.setVisibility(View.GONE);
        }
    }
}
