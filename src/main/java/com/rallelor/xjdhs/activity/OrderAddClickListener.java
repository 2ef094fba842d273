/*
 * Starts OrderAddActivity with the chosen mode and form type as extras, then closes the popup that
 * held the clicked view.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

// 发布新订单点击响应
  class OrderAddClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int mode;
    final int type;

    /**
     * Delegates with type 0, so the type extra is always sent, even when no form type is given.
     */
    OrderAddClickListener(MainActivity activity, int mode) {
      this(activity, mode, 0);
    }

    // type 1 / 2: the worker-order / project-order form that OrderAddActivity hosts
    OrderAddClickListener(MainActivity activity, int mode, int type) {
      this.activity = activity;
      this.mode = mode;
      this.type = type;
    }

    @Override
    public void onClick(View v) {
      Intent intent = new Intent(activity, OrderAddActivity.class);
      intent.putExtra("mode", mode);
      intent.putExtra("type", type);
      activity.startActivity(intent);
      activity.orderTypePopup.dismiss();
    }
  }
