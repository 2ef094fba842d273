/*
 * Click handler that closes the feedback screen by finishing the activity it belongs to.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class AdviceCloseListener implements View.OnClickListener {

    final AdviceActivity activity;

    AdviceCloseListener(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
