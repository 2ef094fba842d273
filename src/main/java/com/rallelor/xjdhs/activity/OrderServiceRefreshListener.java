/*
 * Starts a pull-to-refresh of the service order list by setting the refreshing flag, resetting
 * currentPage to 0 and requesting page 1 with 8 orders.
 */
package com.rallelor.xjdhs.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderServiceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OrderServiceActivity activity;

    OrderServiceRefreshListener(OrderServiceActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.currentPage = 0;
        activity.loadOrders(activity.currentPage + 1, 8);
    }
}
