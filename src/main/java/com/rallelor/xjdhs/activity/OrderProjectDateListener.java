/*
 * Records the picked installation date on OrderAddProjectActivity, both as visible text and as the
 * "date" order parameter.
 */
package com.rallelor.xjdhs.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class OrderProjectDateListener implements DatePickerDialog.OnDateSetListener{
    private final OrderAddProjectActivity activity;

    OrderProjectDateListener(OrderAddProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // DatePicker months start at 0, so 1 is added. Month index 2 and day 5 show as year-3-5,
        // with no zero padding.
        activity.installTimeText.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
        activity.orderParams.put("date", activity.installTimeText.getText().toString());
    }
}
