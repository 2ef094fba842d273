package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

// 发布新订单点击响应
  class OrderAddClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int mode;

    OrderAddClickListener(MainActivity activity, int mode) {
      this.activity = activity;
      this.mode = mode;
    }

    @Override
    public void onClick(View v) {
      Intent intent = new Intent(activity, OrderAddActivity.class);
      intent.putExtra("mode", mode);
      activity.startActivity(intent);
      activity.orderTypePopup.dismiss();
    }
  }
