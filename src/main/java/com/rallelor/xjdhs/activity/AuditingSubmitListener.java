/*
 * Click handler that hands the submit action straight to the activity, checking no input itself.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class AuditingSubmitListener implements View.OnClickListener {

    final AuditingActivity activity;

    AuditingSubmitListener(AuditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
