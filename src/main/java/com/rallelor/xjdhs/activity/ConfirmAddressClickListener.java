package com.rallelor.xjdhs.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 确定地址
 */
class ConfirmAddressClickListener implements View.OnClickListener {

    final ChooseAddressActivity activity;

    ConfirmAddressClickListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("address", activity.addressView.getText().toString());
        // "addressPoint" carries the "longitude,latitude" string of the chosen point, and "city"
        // the city of the located address.
        intent.putExtra("addressPoint", activity.addressPoint);
        intent.putExtra("city", activity.city);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
