package com.rallelor.xjdhs.activity;

import android.view.View;

/**
 * Loads the next page of project orders when the load-more button is tapped.
 */
class OrderProjectLoadMoreListener implements android.view.View.OnClickListener {

    final OrderProjectActivity activity;

    OrderProjectLoadMoreListener(OrderProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadNextPage();
    }
}
