/*
 * Confirm button of the post-payment check dialog: like the cancel button, it finishes
 * OrderAddActivity through its static instance and dismisses fragment.alertDialog.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;

import com.rallelor.xjdhs.activity.OrderAddActivity;

class ConfirmCheckClickListener implements View.OnClickListener{
    final OrderCheckListener callback;
    
    ConfirmCheckClickListener(OrderCheckListener callback){
    	this.callback = callback;
    }

	@Override
	public void onClick(View v) {
		OrderAddActivity.instance.finish();
		callback.fragment.alertDialog.dismiss();
	}

}
