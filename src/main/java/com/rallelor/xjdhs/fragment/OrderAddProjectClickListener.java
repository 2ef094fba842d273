/*
 * Click handler that opens the maintenance-period dialog by calling the fragment's
 * showMaintenanceTimeDialog; the fragment is its only state.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;

class OrderAddProjectClickListener implements View.OnClickListener {
    final OrderAddProjectFragment fragment;

    OrderAddProjectClickListener(OrderAddProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMaintenanceTimeDialog();
    }
}
