/*
 * Click handler for the first address: it opens ChooseAddressActivity with request code 1 only
 * when the door count has text; otherwise it shows a short toast asking for the door count first.
 */
package com.rallelor.xjdhs.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rallelor.xjdhs.activity.ChooseAddressActivity;

class Address1ClickListener implements View.OnClickListener{
    final OrderAddProjectFragment fragment;
    
    Address1ClickListener(OrderAddProjectFragment fragment){
    	this.fragment = fragment;
    }
	
	@Override
	public void onClick(View v) {
		// Code 1 makes the fragment's onActivityResult also load the city's fee.
		if(fragment.doorEdit.getText()!=null
				&&!fragment.doorEdit.getText().toString().equals(""))
			fragment.startActivityForResult(new Intent(fragment.getActivity(), ChooseAddressActivity.class), 1);
		else
			Toast.makeText(fragment.getActivity(), "请先填写门数量", Toast.LENGTH_SHORT).show();
	}

}
