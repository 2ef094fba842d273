/*
 * Click listener that closes the AuditingActivity passed to its constructor by calling finish on
 * it whenever the view is clicked.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class AuditingCloseListener implements View.OnClickListener {
    final AuditingActivity activity;

    AuditingCloseListener(AuditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
