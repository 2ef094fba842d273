/*
 * Click handler that closes the appraisal list screen by finishing the activity it belongs to.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class AppraiseCloseListener implements View.OnClickListener {

    final AppraiseActivity activity;

    AppraiseCloseListener(AppraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
