/*
 * Closes the add-project screen when clicked, calling finish before dismissing the activity's
 * confirmation dialog.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderProjectCloseListener implements View.OnClickListener {
    private final OrderAddProjectActivity activity;

    OrderProjectCloseListener(OrderAddProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.confirmDialog.dismiss();
    }
}
