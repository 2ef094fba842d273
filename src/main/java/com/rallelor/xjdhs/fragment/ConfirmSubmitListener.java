/*
 * Positive button of the submit prompt: it dismisses the dialog first, then calls submitOrder to
 * post the order.
 */
package com.rallelor.xjdhs.fragment;

import android.content.DialogInterface;

class ConfirmSubmitListener implements DialogInterface.OnClickListener{
    final OrderAddProjectFragment fragment;
    
    ConfirmSubmitListener(OrderAddProjectFragment fragment){
    	this.fragment = fragment;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.submitOrder();
	}

}
