/*
 * Requests the next worker page through loadNextPage when the attached view is clicked. Because
 * refreshing is not set, the reply is appended to the list.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class WorkerListLoadMoreListener implements View.OnClickListener {

    private final WorkerListActivity activity;

    WorkerListLoadMoreListener(WorkerListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.loadNextPage();

    }
}
