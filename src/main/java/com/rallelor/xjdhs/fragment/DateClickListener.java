package com.rallelor.xjdhs.fragment;

import android.view.View;

class DateClickListener implements View.OnClickListener{
    final OrderAddProjectFragment fragment;
    
    DateClickListener(OrderAddProjectFragment orderaddprojectfragment){
    	fragment = orderaddprojectfragment;
    }

	@Override
	public void onClick(View v) {
		fragment.showDatePicker();
	}

}
