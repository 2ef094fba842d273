/*
 * Watcher on the stairs floor field that relabels and reprices stair delivery as the floor count
 * is typed, using floorUnitPrice from the fee reply.
 */
package com.rallelor.xjdhs.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class OrderAddWorkerFloorWatcher implements TextWatcher {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerFloorWatcher(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Zero and empty input are skipped; otherwise the price is floors times floorUnitPrice, for
        // example 5 × 20 gives ￥100.
        if (!s.toString().trim().equals("0") && !s.toString().trim().equals("")) {
            fragment.stairsNumberView.setText("楼梯配送至" + s + "层：");
            // Unlike the door-count watcher, this does not wait for feeId, so before the fee reply
            // it prices with whatever floorUnitPrice holds.
            fragment.stairsPriceView.setText("￥" + Integer.parseInt(s.toString()) * fragment.floorUnitPrice);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
