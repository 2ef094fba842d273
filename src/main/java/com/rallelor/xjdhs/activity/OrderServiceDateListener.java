/*
 * Shows the picked installation date on OrderAddServiceActivity as year-month-day, adding 1 to the
 * zero-based month. Only the text is updated; no order parameter is stored.
 */
package com.rallelor.xjdhs.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class OrderServiceDateListener implements DatePickerDialog.OnDateSetListener{
    private final OrderAddServiceActivity activity;
    OrderServiceDateListener(OrderAddServiceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        activity.installTimeText.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
    }
}
