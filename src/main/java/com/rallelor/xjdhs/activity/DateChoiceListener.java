/*
 * Applies the chosen row as date2: it shows the text, stores the same text in the form params,
 * then recomputes the total price.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

//选择 date2 选项
    class DateChoiceListener implements DialogInterface.OnClickListener {
    final OrderAddActivity activity;
    final String[] items;

    DateChoiceListener(OrderAddActivity activity, String[] items) {
      this.activity = activity;
      this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // which indexes items, so the dialog must be built from this same array.
      activity.orderTimesText.setText(items[which]);
      activity.params.put("date2", items[which]);
      activity.updateTotalPrice();
    }
  }
