/*
 * Finishes the price info screen on click, returning the user to the screen beneath it.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class PriceInfoBackClickListener implements View.OnClickListener {
    private final PriceInfoActivity activity;

    PriceInfoBackClickListener(PriceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
