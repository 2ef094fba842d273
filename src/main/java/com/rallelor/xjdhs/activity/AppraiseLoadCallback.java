/*
 * Receives one page of appraisals and appends it to the activity's adapter, updating the paging
 * state and the footer. It shares fields with the activity and its refresh listener: refreshing
 * marks a pull-to-refresh in progress, and currentPage and pageCount, read from the response,
 * decide whether more pages can be loaded.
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

class AppraiseLoadCallback extends ResultCallback<String> {

    final AppraiseActivity activity;

    AppraiseLoadCallback(AppraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        // Only a refresh in progress stops the spinner; a failed load-more changes no paging state
        // here.
        if (activity.refreshing) {
            activity.refreshing = false;
            activity.refreshLayout.setRefreshing(false);
        }

        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.i(response);
        try {
            List<Map<String, Object>> data = JsonUtil.toList("list", response);
            Map<String, Object> page = JsonUtil.toMap(response);
            // Both numbers come from the top level of the same response that holds the list.
            activity.currentPage = Integer.parseInt(page.get("current").toString());
            activity.pageCount = Integer.parseInt(page.get("pageCount").toString());

            // a pull-to-refresh replaces the current list
            if (activity.refreshing) {
                activity.adapter.clearData();
                activity.refreshing = false;
                activity.refreshLayout.setRefreshing(false);
            }

            activity.loadMoreView.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
            // With current 2 and pageCount 3 the footer stays tappable; at 3 of 3 it is disabled.
            if (activity.currentPage < activity.pageCount) {
                activity.loadMoreView.setEnabled(true);
                activity.loadMoreView.setText("点击加载更多");
            } else {
                activity.loadMoreView.setEnabled(false);
                activity.loadMoreView.setText("已经加载完了");
            }

            // Appended after the clear above, so a refresh shows only this page.
            activity.adapter.addData(data);

        } catch (JSONException e) {
            e.printStackTrace();
            // An unreadable page is handled as a failed request.
            onError(null, e);
        }
    }
}
