/*
 * Asks the OrderServiceActivity to load more orders through loadMore whenever the view it is
 * attached to is clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderServiceLoadMoreListener implements android.view.View.OnClickListener {

    final OrderServiceActivity activity;

    OrderServiceLoadMoreListener(OrderServiceActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.loadMore();
    }
}
