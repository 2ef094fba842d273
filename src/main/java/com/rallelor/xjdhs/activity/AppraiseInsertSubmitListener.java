/*
 * Click listener that passes each click to submitAppraise on the activity given at construction,
 * so the submit logic stays in that activity.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class AppraiseInsertSubmitListener implements View.OnClickListener {

    final AppraiseInsertActivity activity;

    AppraiseInsertSubmitListener(AppraiseInsertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitAppraise();
    }
}
