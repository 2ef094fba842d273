/*
 * Handles the server reply to the project order insert. A network error shows the intent_error
 * toast. A reply of exactly "ok" starts payment with the price read from priceView, and any other
 * reply is only logged.
 */
package com.rallelor.xjdhs.fragment;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.R;
import com.squareup.okhttp.Request;

class InsertOrderCallback extends ResultCallback<String>{
    final OrderAddProjectFragment fragment;
    
    InsertOrderCallback(OrderAddProjectFragment fragment){
    	this.fragment = fragment;
    }
	@Override
	public void onError(Request request, Exception exception) {
		ToastUtil.show(fragment.getActivity(), R.string.intent_error);
	}

	@Override
	public void onResponse(String response) {
		LogUtil.d(response);
		if(response.equals("ok")){  //说明添加订单成功，下一步支付
			// The ￥ sign is stripped before parsing, e.g. ￥260 becomes 260.0; non-numeric text
			// would throw NumberFormatException.
			fragment.payOrder(response, Float.valueOf(fragment.priceView.getText().toString().replace("￥", "")));
		}
	}

}
