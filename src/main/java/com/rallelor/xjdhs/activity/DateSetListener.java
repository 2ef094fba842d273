/*
 * Writes the picked date into the install time field and the date1 param.
 */
package com.rallelor.xjdhs.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

//日期选择器监听
    class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final OrderAddActivity activity;

      DateSetListener(OrderAddActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
      // DatePicker months are zero-based, so the third month arrives as 2 and is shown as 3; days
      // and months get no zero padding.
      activity.installTimeText.setText(year + "-" + (month + 1) + "-" + day);
      // The param is read back from the view, so it always matches the text shown.
      activity.params.put("date1", activity.installTimeText.getText().toString());

    }
  }
