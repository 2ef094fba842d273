/*
 * Swipe-to-refresh handler for Order1Fragment: it sets loading, resets pageNo to 0 and calls
 * loadOrders for page pageNo + 1, i.e. 1, with 8 as the second argument.
 */
package com.rallelor.xjdhs.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final Order1Fragment fragment;

    OrderRefreshListener(Order1Fragment fragment){
    	this.fragment = fragment;
    }
    
	@Override
	public void onRefresh() {
		fragment.loading = true;
        fragment.pageNo = 0;
        fragment.loadOrders(fragment.pageNo + 1, 8);
	}

}
