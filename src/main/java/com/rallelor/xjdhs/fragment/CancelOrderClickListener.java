/*
 * Shows a confirmation dialog when an order's cancel control is tapped. Confirming hands the
 * order's id to the owning fragment's cancelOrder, and declining only closes the dialog.
 */
package com.rallelor.xjdhs.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.rallelor.xjdhs.R;

import java.util.Map;

class CancelOrderClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * Row data for one order; CancelOrderConfirmListener later reads its "order_id" entry through
     * this field.
     */
    final Map order;

    CancelOrderClickListener(OrderListAdapter adapter, Map order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.adapter.fragment.getActivity(), R.style.AppCompatAlertDialogStyle).setTitle("提示：").setMessage("是否取消该订单").setPositiveButton("确定", new CancelOrderConfirmListener(this)).setNegativeButton("取消", new CancelOrderDismissListener(this)).create().show();
    }
}
