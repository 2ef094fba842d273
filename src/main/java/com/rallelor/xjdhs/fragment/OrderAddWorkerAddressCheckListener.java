/*
 * Click listener that reveals the fragment's addressLayout only once an installation address has
 * been picked; while address1View is empty it shows a toast asking for the address first and
 * changes nothing.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;
import android.widget.Toast;

class OrderAddWorkerAddressCheckListener implements View.OnClickListener {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerAddressCheckListener(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.address1View.getText() == null || fragment.address1View.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "请先选择安装地址", Toast.LENGTH_SHORT).show();
        } else {
            fragment.addressLayout.setVisibility(View.VISIBLE);
        }
    }
}
