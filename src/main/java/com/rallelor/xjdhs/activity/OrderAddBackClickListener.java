/*
 * Back button on the order form; it finishes OrderAddActivity without submitting anything.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

// 发布订单页面返回键
  class OrderAddBackClickListener implements View.OnClickListener {
    final OrderAddActivity activity;

    OrderAddBackClickListener(OrderAddActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.finish();
    }
  }
