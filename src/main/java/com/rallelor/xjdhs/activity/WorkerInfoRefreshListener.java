/*
 * Requests the next appraisal page through WorkerInfoActivity.loadNextPage when the attached view
 * is clicked; nothing is reset first.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class WorkerInfoRefreshListener implements View.OnClickListener {

    private final WorkerInfoActivity activity;

    WorkerInfoRefreshListener(WorkerInfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.loadNextPage();

    }
}
