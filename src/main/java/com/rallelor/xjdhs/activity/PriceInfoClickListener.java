/*
 * Opens PriceInfoActivity with the four fee values from the order form and the quantity behind
 * each. The door count is read from doorText; distance, months and floors were fixed when this
 * listener was created.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

//查看费用详情
  class PriceInfoClickListener implements View.OnClickListener {
    final OrderAddActivity activity;
    /**
     * These are captured once, so the details show the values from construction time even if the
     * form changes later.
     */
    final int distance;
    final int months;
    final int floors;

    PriceInfoClickListener(OrderAddActivity activity, int distance, int months, int floors) {
      this.activity = activity;
      this.distance = distance;
      this.months = months;
      this.floors = floors;
    }

    @Override
    public void onClick(View v) {
      Intent intent = new Intent(activity, PriceInfoActivity.class);
      intent.putExtra("price11", activity.typeFee);
      intent.putExtra("price22", activity.distanceFee);
      intent.putExtra("price33", activity.serviceFee);
      intent.putExtra("price44", activity.floorFee);
      // doorText must hold a plain integer; empty or non-numeric text throws
      // NumberFormatException, and the screen is not opened.
      intent.putExtra("price11_number", Integer.parseInt(activity.doorText.getText().toString()));
      intent.putExtra("price22_number", distance);
      intent.putExtra("price33_number", months);
      intent.putExtra("price44_number", floors);
      activity.startActivity(intent);
    }
  }
