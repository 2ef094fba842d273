/*
 * Finishes the given address screen on click, so the user returns to whatever screen lies beneath
 * it.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class AddressBackClickListener2 implements View.OnClickListener {
    private final AddAddress1Activity activity;

    AddressBackClickListener2(AddAddress1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
