/*
 * Opens the address chooser activity for a result with request code 2, distinct from the code 1
 * used by the other address listener, and checks no field first.
 */
package com.rallelor.xjdhs.fragment;

import android.content.Intent;
import android.view.View;

import com.rallelor.xjdhs.activity.ChooseAddressActivity;

class OrderAddWorkerChooseAddressAltListener implements View.OnClickListener {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerChooseAddressAltListener(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ChooseAddressActivity.class);
        fragment.startActivityForResult(intent, 2);
    }
}
