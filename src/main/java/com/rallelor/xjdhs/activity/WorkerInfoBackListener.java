/*
 * Finishes the worker info screen when the attached view is clicked, with nothing else done first.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class WorkerInfoBackListener implements View.OnClickListener {

    private final WorkerInfoActivity activity;

    WorkerInfoBackListener(WorkerInfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }

}
