/*
 * Decides what a tap on a row of the first order list does, reading every value from the tapped
 * adapter item. Unpaid rows (order_payStatus "0") branch on order_payType into an offline-payment
 * notice or an online payment started through the fragment. Paid rows open the detail screen
 * unless order_status is "6".
 */
package com.rallelor.xjdhs.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.activity.OrderInfo1Activity;

class Order1ItemClickListener implements AdapterView.OnItemClickListener {
    final Order1Fragment fragment;

    Order1ItemClickListener(Order1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unpaid orders: pay types 0 and 1 are paid offline, 2 and 3 start an online payment
        if (this.fragment.adapter.getItem(position).get("order_payStatus").toString().equals("0")) {
            // Throws NumberFormatException if order_payType is not an integer; any value outside 0
            // to 3 leaves the tap without effect.
            switch (Integer.parseInt(this.fragment.adapter.getItem(position).get("order_payType").toString())) {
                case 0:
                case 1:
                    ToastUtil.show(this.fragment.getActivity(), "请线下付款");
                    return;
                case 2:
                    // order_total is parsed as a double, for example "99.50" becomes 99.5, and is
                    // sent together with the order id.
                    this.fragment.payWithAlipay(this.fragment.adapter.getItem(position).get("order_id").toString(), Double.parseDouble(this.fragment.adapter.getItem(position).get("order_total").toString()));
                    return;
                case 3:
                    this.fragment.payWithWeChat(this.fragment.adapter.getItem(position).get("order_id").toString(), Double.parseDouble(this.fragment.adapter.getItem(position).get("order_total").toString()));
                    return;
                default:
                    return;
            }
        } else if (!this.fragment.adapter.getItem(position).get("order_status").toString().equals("6")) {
            Intent intent = new Intent(this.fragment.getActivity(), OrderInfo1Activity.class);
            // The detail activity receives the order id under the "id" extra.
            intent.putExtra("id", this.fragment.adapter.getItem(position).get("order_id").toString());
            this.fragment.startActivity(intent);
        }
    }
}
