/*
 * Opens OrderAddProjectActivity with the mode extra and closes the order type popup. Unlike
 * OrderAddClickListener, it sends no type extra.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

class OrderAddProjectClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int mode;

    OrderAddProjectClickListener(MainActivity activity, int mode) {
      this.activity = activity;
      this.mode = mode;
    }

    @Override
    public void onClick(View v) {
      Intent intent = new Intent(activity, OrderAddProjectActivity.class);
      intent.putExtra("mode", mode);
      activity.startActivity(intent);
      activity.orderTypePopup.dismiss();
    }
  }
