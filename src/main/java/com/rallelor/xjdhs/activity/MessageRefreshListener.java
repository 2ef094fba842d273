/*
 * Starts a pull-to-refresh: the refreshing flag makes the reply replace the old rows, and records
 * reload from page 0 with argument 8.
 */
package com.rallelor.xjdhs.activity;

import android.support.v4.widget.SwipeRefreshLayout;

// 下拉刷新响应
    class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onRefresh() {
      activity.refreshing = true;
      activity.page = 0;
      activity.loadRecords(activity.page, 8);
    }
  }
