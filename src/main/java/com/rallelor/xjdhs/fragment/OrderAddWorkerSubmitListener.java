/*
 * Validates the worker order form on submit and computes its total before asking for confirmation.
 * Required fields are checked in a fixed order, and only the first empty one is reported; the
 * floor count is checked only for the second delivery method, and a maintenance period must have
 * been chosen. The total is the sum of the ￥ prices in the visible sections; it is written to
 * priceView, and then confirmSubmit is called.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;
import android.widget.Toast;

class OrderAddWorkerSubmitListener implements View.OnClickListener {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerSubmitListener(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each check tests only for null or empty text, so whitespace alone passes every check
        // except the floor check, which trims.
        if (fragment.nameEdit.getText() == null || fragment.nameEdit.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "用户姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (fragment.doorEdit.getText() == null || fragment.doorEdit.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "门数量不能为空", Toast.LENGTH_SHORT).show();
        } else if (fragment.phoneEdit.getText() == null || fragment.phoneEdit.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (fragment.address1View.getText() == null || fragment.address1View.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "安装地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (fragment.dateView.getText() == null || fragment.dateView.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "安装时间不能为空", Toast.LENGTH_SHORT).show();
        } else if (fragment.remarkEdit.getText() == null || fragment.remarkEdit.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "备注不能为空", Toast.LENGTH_SHORT).show();
        } else if (fragment.address2View.getText() == null || fragment.address2View.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "运货地址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The floor count matters only with the second delivery method; zero is rejected here,
            // while the floor watcher merely skips it.
            if (fragment.methodTwoButton.isChecked()) {
                if (fragment.stairsNumberEdit.getText() == null || fragment.stairsNumberEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(fragment.getActivity(), "楼梯层数不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (fragment.stairsNumberEdit.getText().toString().trim().equals("0")) {
                    Toast.makeText(fragment.getActivity(), "楼梯层数不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // A hidden maintenanceLayout is read as no period picked; the maintenance listener
            // makes it visible on any choice.
            if (fragment.maintenanceLayout.getVisibility() == View.GONE) {
                Toast.makeText(fragment.getActivity(), "请选择维保时间", Toast.LENGTH_SHORT).show();
            } else {
                // Distance and stairs prices are added only when their sections are visible, which
                // gives four possible sums; for example, install 600, stairs 100, maintenance 300
                // and distance 60 give ￥1060.
                if (fragment.distanceLayout.getVisibility() == View.VISIBLE) {
                    if (fragment.stairsLayout.getVisibility() == View.VISIBLE) {
                        // Each part is parsed after removing ￥, so every price view included in
                        // the sum must hold a whole number.
                        fragment.priceView.setText("￥" + (Integer.parseInt(fragment.installPriceView.getText().toString().replace("￥", "")) + Integer.parseInt(fragment.stairsPriceView.getText().toString().replace("￥", "")) + Integer.parseInt(fragment.maintenancePriceView.getText().toString().replace("￥", "")) + Integer.parseInt(fragment.distancePriceView.getText().toString().replace("￥", ""))));
                    } else {
                        fragment.priceView.setText("￥" + (Integer.parseInt(fragment.installPriceView.getText().toString().replace("￥", "")) + Integer.parseInt(fragment.maintenancePriceView.getText().toString().replace("￥", "")) + Integer.parseInt(fragment.distancePriceView.getText().toString().replace("￥", ""))));
                    }
                } else {
                    if (fragment.stairsLayout.getVisibility() == View.VISIBLE) {
                        fragment.priceView.setText("￥" + (Integer.parseInt(fragment.installPriceView.getText().toString().replace("￥", "")) + Integer.parseInt(fragment.stairsPriceView.getText().toString().replace("￥", "")) + Integer.parseInt(fragment.maintenancePriceView.getText().toString().replace("￥", ""))));
                    } else {
                        fragment.priceView.setText("￥" + (Integer.parseInt(fragment.installPriceView.getText().toString().replace("￥", "")) + Integer.parseInt(fragment.maintenancePriceView.getText().toString().replace("￥", ""))));
                    }

                }
                // confirmSubmit runs only after priceView holds the new total, which the submit
                // reply later reads for payment.
                fragment.confirmSubmit();
            }
        }
    }
}
