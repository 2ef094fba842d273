/*
 * Payment callback for project orders. On success it inflates a check dialog whose confirm and
 * cancel views both close OrderAddActivity. It stores that dialog in the fragment's alertDialog so
 * those listeners can dismiss it. Failure, cancel and pending do nothing, so the form stays open.
 */
package com.rallelor.xjdhs.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.pay.PayCallback;

class OrderCheckListener implements PayCallback{
    final OrderAddProjectFragment fragment;
    
    OrderCheckListener(OrderAddProjectFragment fragment){
    	this.fragment = fragment;
    }
	@Override
	public void onSuccess(String data) {
		View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_order_check, null);
		
		TextView confirmView = (TextView) view.findViewById(R.id.order_check_confirm);
		TextView cancelView = (TextView) view.findViewById(R.id.order_check_cancel);
		
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.getActivity(), R.style.AppCompatAlertDialogStyle);
		confirmView.setOnClickListener(new ConfirmCheckClickListener(this));
		cancelView.setOnClickListener(new CancelCheckClickListener(this));
		builder.setView(view);
		// This replaces any maintenance-time dialog still held in alertDialog.
		fragment.alertDialog = builder.create();
		fragment.alertDialog.show();
	}

	@Override
	public void onFailure(String data) {
	}

	@Override
	public void onCancel(String data) {
	}

	@Override
	public void onPending(String data) {
	}

}
