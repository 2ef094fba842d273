/*
 * Opens ChooseAddressActivity for the second address with request code 2; the fragment stores that
 * result as the end point without loading fees.
 */
package com.rallelor.xjdhs.fragment;

import android.content.Intent;
import android.view.View;

import com.rallelor.xjdhs.activity.ChooseAddressActivity;

class Address2ClickListener implements View.OnClickListener{
    final OrderAddProjectFragment fragment;
    
    Address2ClickListener(OrderAddProjectFragment fragment){
    	this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		fragment.startActivityForResult(new Intent(fragment.getActivity(), ChooseAddressActivity.class), 2);
	}

}
