/*
 * Handles one page of the message list for MessageActivity. The reply carries the records under
 * list, plus current and pageCount. The callback updates the activity's page counters and clears
 * old rows first if a pull-to-refresh was running. It then switches the footer from its loading
 * view to a load-more prompt or a finished label, and appends the records. Request errors and JSON
 * errors stop the refresh spinner and show a network error toast.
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

//加载消息列表回调
  class MessageListCallback extends ResultCallback<String> {
    final MessageActivity activity;

    MessageListCallback(MessageActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
      // The flag is cleared only when set, so a failed load-more leaves the spinner untouched.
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
        List<Map<String, Object>> messages = JsonUtil.toList("list", response);
        Map pageInfo = JsonUtil.toMap(response);
        activity.page = Integer.parseInt(pageInfo.get("current").toString());
        activity.pageCount = Integer.parseInt(pageInfo.get("pageCount").toString());
        // Clearing happens only after parsing succeeds, so a failed refresh keeps the old rows on
        // screen.
        if (activity.refreshing) {
          activity.adapter.clearData();
          activity.refreshing = false;
          activity.refreshLayout.setRefreshing(false);
        }
        activity.footerText.setVisibility(View.VISIBLE);
        activity.footerLoading.setVisibility(View.GONE);
        // With current 2 and pageCount 3 the footer offers more; with 3 and 3 it is disabled and
        // shows the finished text.
        if (activity.page < activity.pageCount) {
          activity.footerText.setEnabled(true);
          activity.footerText.setText("点击加载更多");
        } else {
          activity.footerText.setEnabled(false);
          activity.footerText.setText("已经加载完了");
        }
        activity.adapter.addData(messages);
      } catch (JSONException e) {
        e.printStackTrace();
        // An unreadable page is handled as a failed request, and the footer is shown again.
        onError(null, e);
        // onError does not touch the footer, so the footer text is restored here and the loading
        // view is hidden.
        activity.footerText.setVisibility(View.VISIBLE);
        activity.footerLoading.setVisibility(View.GONE);
      }
    }
  }
