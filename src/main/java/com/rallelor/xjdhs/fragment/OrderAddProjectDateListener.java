/*
 * Date-set listener that writes the chosen day into the fragment's dateView as year, month and
 * day, joined by the unit characters 年, 月 and 日.
 */
package com.rallelor.xjdhs.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class OrderAddProjectDateListener implements DatePickerDialog.OnDateSetListener {
    final OrderAddProjectFragment fragment;

    OrderAddProjectDateListener(OrderAddProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based
        fragment.dateView.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
    }
}
