/*
 * Finishes the worker list screen when the attached view is clicked, with nothing else done first.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class WorkerListBackListener implements View.OnClickListener {

    private final WorkerListActivity activity;

    WorkerListBackListener(WorkerListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }
}
