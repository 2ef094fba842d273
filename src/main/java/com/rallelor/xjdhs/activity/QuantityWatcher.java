/*
 * Triggers the order activity's price recalculation on every text change of the field it watches;
 * the before and after hooks do nothing.
 */
package com.rallelor.xjdhs.activity;

import android.text.Editable;
import android.text.TextWatcher;

class QuantityWatcher implements TextWatcher {
    final OrderAddProjectActivity activity;

    QuantityWatcher(OrderAddProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updatePrice();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
