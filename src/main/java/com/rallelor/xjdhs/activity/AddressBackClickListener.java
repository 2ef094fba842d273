/*
 * Closes the address-picking map screen when its back button is pressed; unlike the confirm path,
 * it sets no result before finishing.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

/**
 * 返回键
 */
class AddressBackClickListener implements View.OnClickListener {

    final ChooseAddressActivity activity;

    AddressBackClickListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
