/*
 * Text watcher on the door-count field that reprices installation as the count changes and writes
 * the result into the fragment's installPriceView. Only onTextChanged does any work; the other two
 * callbacks are empty.
 */
package com.rallelor.xjdhs.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.jwenfeng.fastdev.util.LogUtil;

class OrderAddProjectCountWatcher implements TextWatcher {
    final OrderAddProjectFragment fragment;

    OrderAddProjectCountWatcher(OrderAddProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank and zero counts are skipped, so the shown price keeps its last value; any other
        // text must parse as an int.
        if (!s.toString().trim().equals("0") && !s.toString().trim().equals("")) {
            LogUtil.d(String.valueOf(fragment.doorUnitPrice));
            // Once the fee has loaded, doorUnitPrice is multiplied by the parsed count, for example
            // 4 doors at 150 gives ￥600.
            if (fragment.feeId != null) {
                fragment.installPriceView.setText("￥" + Integer.parseInt(s.toString()) * fragment.doorUnitPrice);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
