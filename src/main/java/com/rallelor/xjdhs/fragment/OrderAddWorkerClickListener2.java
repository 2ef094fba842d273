/*
 * Click handler that asks the add-worker fragment to show its maintenance time dialog; it keeps no
 * state beyond the fragment reference.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;

class OrderAddWorkerClickListener2 implements View.OnClickListener {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerClickListener2(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMaintenanceTimeDialog();
    }
}
