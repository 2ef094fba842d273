package com.rallelor.xjdhs.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler for the project order list.
 */
class OrderProjectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OrderProjectActivity activity;

    OrderProjectRefreshListener(OrderProjectActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onRefresh() {
        // The flag tells the load callback to clear the list before adding rows, so refreshed data
        // replaces the old rows instead of following them.
        activity.refreshing = true;
        activity.currentPage = 0;
        // Reloads from page 1 with 8 rows per page.
        activity.loadPage(activity.currentPage + 1, 8);
    }
}
