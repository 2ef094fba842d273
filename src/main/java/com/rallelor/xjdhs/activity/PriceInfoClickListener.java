package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

//查看费用详情
  class PriceInfoClickListener implements View.OnClickListener {
    final OrderAddActivity activity;
    final int price22Number;
    final int price33Number;
    final int price44Number;

    PriceInfoClickListener(OrderAddActivity activity, int price22Number, int price33Number, int price44Number) {
      this.activity = activity;
      this.price22Number = price22Number;
      this.price33Number = price33Number;
      this.price44Number = price44Number;
    }

    @Override
    public void onClick(View v) {
      Intent intent = new Intent(activity, PriceInfoActivity.class);
      intent.putExtra("price11", activity.typeFee);
      intent.putExtra("price22", activity.distanceFee);
      intent.putExtra("price33", activity.serviceFee);
      intent.putExtra("price44", activity.floorFee);
      intent.putExtra("price11_number", Integer.parseInt(activity.doorText.getText().toString()));
      intent.putExtra("price22_number", price22Number);
      intent.putExtra("price33_number", price33Number);
      intent.putExtra("price44_number", price44Number);
      activity.startActivity(new Intent(intent));
    }
  }
