/*
 * Opens OrderAddServiceActivity with the given mode as its only extra, then dismisses
 * MainActivity's order type popup.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

class OrderAddServiceClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int mode;

    OrderAddServiceClickListener(MainActivity activity, int mode) {
      this.activity = activity;
      this.mode = mode;
    }

    @Override
    public void onClick(View v) {
      Intent intent = new Intent(activity, OrderAddServiceActivity.class);
      intent.putExtra("mode", mode);
      activity.startActivity(intent);
      activity.orderTypePopup.dismiss();
    }
  }
