/*
 * Negative button of the submit prompt: it only dismisses the dialog, so no order is sent and the
 * form stays filled.
 */
package com.rallelor.xjdhs.fragment;

import android.content.DialogInterface;

class CancelSubmitListener implements DialogInterface.OnClickListener{
    final OrderAddProjectFragment fragment;
    
    CancelSubmitListener(OrderAddProjectFragment fragment){
    	this.fragment = fragment;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
