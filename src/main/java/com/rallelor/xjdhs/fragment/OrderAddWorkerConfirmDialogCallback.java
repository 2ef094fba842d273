/*
 * Payment callback for the worker order. On success it builds a confirmation dialog from
 * layout_order_check, wires its two buttons and stores the dialog in the fragment's alertDialog so
 * those buttons can close it. Failure, pending and cancel outcomes are ignored.
 */
package com.rallelor.xjdhs.fragment;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.pay.PayCallback;

class OrderAddWorkerConfirmDialogCallback implements PayCallback {
    final OrderAddWorkerFragment fragment;

    OrderAddWorkerConfirmDialogCallback(OrderAddWorkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String id) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(
                R.layout.layout_order_check, null);

        final TextView confirm = (TextView) view.findViewById(R.id.order_check_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.order_check_cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity(), R.style.AppCompatAlertDialogStyle);
        // Both listeners get this callback and reach the dialog through
        // callback.fragment.alertDialog, so the dialog must be stored before either button can be
        // tapped.
        confirm.setOnClickListener(new OrderAddWorkerConfirmDialogConfirmListener(this));
        cancel.setOnClickListener(new OrderAddWorkerConfirmDialogCancelListener(this));
        builder.setView(view);
        fragment.alertDialog = builder.create();
        fragment.alertDialog.show();
    }

    @Override
    public void onFailure(String id) {

    }

    @Override
    public void onPending(String id) {

    }

    @Override
    public void onCancel(String id) {

    }
}
