/*
 * Pull-to-refresh handler for the third order list. It raises loading and resets pageNo, then asks
 * for page 1 with 8 rows, so the reply replaces the list.
 */
package com.rallelor.xjdhs.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class Order3RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Order3Fragment fragment;

    Order3RefreshListener(Order3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loading = true;
        this.fragment.pageNo = 0;
        this.fragment.loadOrders(this.fragment.pageNo + 1, 8);
    }
}
