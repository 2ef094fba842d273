/*
 * Finishes the order list screen on click, returning the user to the screen beneath it.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final OrderServiceActivity activity;

    BackClickListener(OrderServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
