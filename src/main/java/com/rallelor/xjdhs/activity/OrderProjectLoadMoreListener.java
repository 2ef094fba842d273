/*
 * Asks the OrderProjectActivity to load its next page whenever the view it is attached to is
 * clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderProjectLoadMoreListener implements android.view.View.OnClickListener {

    final OrderProjectActivity activity;

    OrderProjectLoadMoreListener(OrderProjectActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.loadNextPage();
    }
}
