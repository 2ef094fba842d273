/*
 * Validates the fragment's order form when submit is tapped, then totals the price and asks the
 * fragment to confirm the submission. Fields are checked in a fixed order, and only the first
 * empty one gets a toast. The total is written to the fragment's price view before confirmSubmit
 * runs.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class OrderAddProjectSubmitListener implements View.OnClickListener {
    final OrderAddProjectFragment fragment;

    OrderAddProjectSubmitListener(OrderAddProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Texts are not trimmed, so a field holding only spaces counts as filled.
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
        } else if (fragment.maintenanceLayout.getVisibility() == View.GONE) {
            Toast.makeText(fragment.getActivity(), "请选择维保时间", Toast.LENGTH_SHORT).show();
        } else {
            // The distance price counts only while its layout is visible. For example, ￥200
            // install, ￥50 maintenance and a visible ￥30 distance give ￥280.
            int total = price(fragment.installPriceView) + price(fragment.maintenancePriceView);
            if (fragment.distanceLayout.getVisibility() == View.VISIBLE) {
                total += price(fragment.distancePriceView);
            }
            fragment.priceView.setText("￥" + total);
            fragment.confirmSubmit();
        }
    }

    private static int price(TextView view) {
        // Strips the ￥ sign and parses an int. Any other text, such as a decimal or an empty view,
        // throws NumberFormatException out of onClick.
        return Integer.parseInt(view.getText().toString().replace("￥", ""));
    }
}
