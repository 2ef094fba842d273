/*
 * Starts a pull-to-refresh by setting the flag and asking the activity to load page 0 again, with
 * 8 as the second argument.
 */
package com.rallelor.xjdhs.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class AppraiseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AppraiseActivity activity;

    AppraiseRefreshListener(AppraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The flag tells the load callback to clear the list before adding the reply.
        activity.refreshing = true;
        activity.currentPage = 0;
        activity.loadPage(activity.currentPage, 8);
    }
}
