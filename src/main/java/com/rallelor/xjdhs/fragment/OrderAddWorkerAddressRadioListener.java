/*
 * Reacts to the delivery-method radio group on the worker form. The first method hides the stairs
 * and address sections; any other method reveals them, but only after an installation address
 * exists.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.rallelor.xjdhs.R;

class OrderAddWorkerAddressRadioListener implements RadioGroup.OnCheckedChangeListener {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerAddressRadioListener(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.order_worker_radioBtn_one) {
            fragment.stairsLayout.setVisibility(View.GONE);
            fragment.addressLayout.setVisibility(View.GONE);
        } else {
            if (fragment.address1View.getText() == null || fragment.address1View.getText().toString().equals("")) {
                Toast.makeText(fragment.getActivity(), "请先选择安装地址", Toast.LENGTH_SHORT).show();
                // Without an address the group is pushed back to the first button, which fires
                // this listener again and hides both sections.
                fragment.methodOneButton.setChecked(true);

            } else {
                fragment.stairsLayout.setVisibility(View.VISIBLE);
                fragment.addressLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
