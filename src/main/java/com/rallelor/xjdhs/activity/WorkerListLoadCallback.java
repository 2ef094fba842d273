/*
 * Handles each page of the worker list, for both pull-to-refresh and load-more.
 * activity.refreshing tells the two apart: when it is set, the adapter is cleared before the new
 * page is added, then the flag is reset and the spinner stopped. The page and pageCount in the
 * reply decide whether the footer stays enabled. Every path ends with the footer text visible and
 * its loading view hidden.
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

class WorkerListLoadCallback extends ResultCallback<String> {

    private final WorkerListActivity activity;

    WorkerListLoadCallback(WorkerListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onError(Request request, Exception e) {

        // Stops the spinner on failure, but leaves refreshing set to true.
        if (activity.refreshing)

            activity.swipeRefresh.setRefreshing(false);

        // The footer shows its text again, so a failed load-more can be tapped once more.
        activity.footerLoadText.setVisibility(View.VISIBLE);
        activity.footerLoadingView.setVisibility(View.GONE);
        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);

    }

    @Override
    public void onResponse(String response) {

        LogUtil.d(response);

        try {

            List<Map<String, Object>> list = JsonUtil.toList("list", response);
            Map<String, Object> pageInfo = JsonUtil.toMap(response);
            activity.page = Integer.parseInt(pageInfo.get("current").toString());
            activity.pageCount = Integer.parseInt(pageInfo.get("pageCount").toString());

            // A pull-to-refresh replaces the existing items
            if (activity.refreshing) {

                // Clearing only after the page info has parsed keeps the old rows on screen if a
                // refresh fails.
                activity.workerAdapter.clearData();
                activity.refreshing = false;
                activity.swipeRefresh.setRefreshing(false);

            }

            activity.workerAdapter.addData(list);

            // E.g. current 1 with pageCount 1 disables the footer, while current 1 of 4 keeps it
            // clickable.
            if (activity.page >= activity.pageCount) {

                activity.footerLoadText.setEnabled(false);
                activity.footerLoadText.setText("已加载完了");

            } else {

                activity.footerLoadText.setEnabled(true);
                activity.footerLoadText.setText("点击加载更多");

            }

            activity.footerLoadText.setVisibility(View.VISIBLE);
            activity.footerLoadingView.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure stops the spinner but leaves refreshing true, so the next successful
            // reply still clears the list first.
            activity.swipeRefresh.setRefreshing(false);
            activity.footerLoadText.setVisibility(View.VISIBLE);
            activity.footerLoadingView.setVisibility(View.GONE);
        }
    }
}
