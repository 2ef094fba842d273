package com.rallelor.xjdhs.fragment;

import android.content.DialogInterface;

class ConfirmSubmitListener implements DialogInterface.OnClickListener{
    final OrderAddProjectFragment fragment;
    
    ConfirmSubmitListener(OrderAddProjectFragment orderaddprojectfragment){
    	fragment = orderaddprojectfragment;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.submitOrder();
	}

}
