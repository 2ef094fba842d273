/*
 * When an order's delete control is tapped, opens a confirmation dialog in the app's alert style
 * with DeleteConfirmListener and DeleteCancelListener on its two buttons. Unlike the cancel flow,
 * no order map is captured.
 */
package com.rallelor.xjdhs.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.rallelor.xjdhs.R;

class DeleteOrderClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    DeleteOrderClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.adapter.fragment.getActivity(), R.style.AppCompatAlertDialogStyle).setTitle("提示：").setMessage("是否删除该订单").setPositiveButton("确定", new DeleteConfirmListener(this)).setNegativeButton("取消", new DeleteCancelListener(this)).create().show();
    }
}
