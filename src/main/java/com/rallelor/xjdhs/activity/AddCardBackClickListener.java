/*
 * Closes the first card-adding screen when its back button is pressed, by finishing the activity
 * passed in at construction.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

/**
 * 返回按钮
 */
class AddCardBackClickListener implements View.OnClickListener {

    final CardAddActivity activity;

    AddCardBackClickListener(CardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
