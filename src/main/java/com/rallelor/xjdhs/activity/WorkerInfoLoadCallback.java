/*
 * Handles each page of appraisals for the worker info screen. The reply's list is appended to
 * appraiseAdapter. Its current and pageCount fields set activity.page and activity.pageCount,
 * which decide whether the footer offers another page. The spinner is hidden and the footer text
 * shown again after a network error and after a parsed reply.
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

class WorkerInfoLoadCallback extends ResultCallback<String> {

    private final WorkerInfoActivity activity;

    WorkerInfoLoadCallback(WorkerInfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onError(Request request, Exception e) {

        // The footer shows its text again, so a failed load can be tapped once more.
        activity.footerLoadText.setVisibility(View.VISIBLE);
        activity.footerLoadingView.setVisibility(View.GONE);
        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);

    }

    @Override
    public void onResponse(String response) {

        LogUtil.i(response);

        try {

            List<Map<String, Object>> list = JsonUtil.toList("list", response);
            Map<String, Object> pageInfo = JsonUtil.toMap(response);
            // The counters are taken from the server's reply rather than counted locally, so the
            // activity follows the server's numbering.
            activity.page = Integer.parseInt(pageInfo.get("current").toString());
            activity.pageCount = Integer.parseInt(pageInfo.get("pageCount").toString());

            activity.footerLoadText.setVisibility(View.VISIBLE);
            activity.footerLoadingView.setVisibility(View.GONE);

            // E.g. current 2 of pageCount 3 keeps the footer enabled, while current 3 of 3
            // disables it and shows the finished text.
            if (activity.page < activity.pageCount) {

                activity.footerLoadText.setEnabled(true);
                activity.footerLoadText.setText("点击加载更多");

            } else {

                activity.footerLoadText.setEnabled(false);
                activity.footerLoadText.setText("已经加载完了");

            }

            // New entries are appended through addData(list); this screen never clears the list.
            activity.appraiseAdapter.addData(list);

        } catch (JSONException e) {
            // On a parse error the footer keeps its loading state, because the visibility lines
            // above are never reached.
            e.printStackTrace();
        }

    }
}
