/*
 * Click handler for the date field that opens the fragment's date picker set to today.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;

class DateClickListener implements View.OnClickListener{
    final OrderAddProjectFragment fragment;
    
    DateClickListener(OrderAddProjectFragment fragment){
    	this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		fragment.showDatePicker();
	}

}
