/*
 * Finishes OrderAddProjectActivity when the attached view is clicked, then dismisses its
 * confirmation dialog.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class OrderProjectDismissListener implements View.OnClickListener {
    private final OrderAddProjectActivity activity;

    OrderProjectDismissListener(OrderAddProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.confirmDialog.dismiss();
    }
}
