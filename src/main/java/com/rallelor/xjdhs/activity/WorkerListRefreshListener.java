/*
 * Starts a pull-to-refresh by marking the list as refreshing and resetting page to 0. The reload
 * therefore asks for page 1, with 8 as loadWorkers' second argument, and the reply replaces the
 * existing rows.
 */
package com.rallelor.xjdhs.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class WorkerListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final WorkerListActivity activity;

    WorkerListRefreshListener(WorkerListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onRefresh() {

        // Reload starting from the first page
        activity.refreshing = true;
        activity.page = 0;

        activity.loadWorkers(activity.page + 1, 8);

    }
}
