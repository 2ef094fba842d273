/*
 * Click listener that opens the worker form's date picker by calling the fragment's
 * showDatePicker; the fragment is its only state.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;

class OrderAddWorkerClickListener implements View.OnClickListener {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerClickListener(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker();
    }
}
