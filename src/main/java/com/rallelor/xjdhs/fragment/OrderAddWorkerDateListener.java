/*
 * Writes the date picked in a date picker dialog into the add-worker fragment's date view, joining
 * year, month and day with unit characters. A picked March 5 arrives as monthOfYear 2 and is shown
 * as 3.
 */
package com.rallelor.xjdhs.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class OrderAddWorkerDateListener implements DatePickerDialog.OnDateSetListener {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerDateListener(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based
        fragment.dateView.setText(year + "\u5e74" + (monthOfYear + 1) + "\u6708" + dayOfMonth + "\u65e5");
    }
}
