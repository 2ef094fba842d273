/*
 * Opens the address chooser activity for a result, but only once doorEdit holds text; while it is
 * empty, a toast asks for the door count first. The fee callback later parses doorEdit as an
 * integer.
 */
package com.rallelor.xjdhs.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rallelor.xjdhs.activity.ChooseAddressActivity;

class OrderAddWorkerChooseAddressListener implements View.OnClickListener {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerChooseAddressListener(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.doorEdit.getText() == null || fragment.doorEdit.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "请先填写门数量", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(fragment.getActivity(), ChooseAddressActivity.class);
            // Request code 1 tells this result apart from the code 2 used by the second address
            // button.
            fragment.startActivityForResult(intent, 1);
        }
    }
}
