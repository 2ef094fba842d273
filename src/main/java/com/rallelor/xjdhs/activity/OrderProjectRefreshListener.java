/*
 * Starts a pull-to-refresh by setting the refreshing flag, which the load callback reads,
 * resetting pageIndex to 0 and loading page 1 with 8 orders.
 */
package com.rallelor.xjdhs.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderProjectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OrderProjectActivity activity;

    OrderProjectRefreshListener(OrderProjectActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.pageIndex = 0;
        activity.loadOrders(activity.pageIndex + 1, 8);
    }
}
