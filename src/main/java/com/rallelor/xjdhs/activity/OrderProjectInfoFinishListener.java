package com.rallelor.xjdhs.activity;

import android.view.View;

/**
 * Closes the project order detail screen.
 */
class OrderProjectInfoFinishListener implements android.view.View.OnClickListener {

    final OrderProjectInfoActivity activity;

    OrderProjectInfoFinishListener(OrderProjectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
