/*
 * Click handler that closes the appraisal-writing screen by finishing the activity given at
 * construction.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class AppraiseInsertCloseListener implements View.OnClickListener {

    final AppraiseInsertActivity activity;

    AppraiseInsertCloseListener(AppraiseInsertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
