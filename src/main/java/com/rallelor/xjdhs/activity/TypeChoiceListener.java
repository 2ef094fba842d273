/*
 * Applies the chosen order type: it shows items[which] and stores the one-based position as type,
 * so row 0 becomes "1", before recomputing the total price.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class TypeChoiceListener implements DialogInterface.OnClickListener {
    final OrderAddActivity activity;
    final String[] items;

    TypeChoiceListener(OrderAddActivity activity, String[] items) {
      this.activity = activity;
      this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      activity.orderTypeText.setText(items[which]);
      //订单类型
      activity.params.put("type", "" + (which + 1));
      activity.updateTotalPrice();
    }
  }
