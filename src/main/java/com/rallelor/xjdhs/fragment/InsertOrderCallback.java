package com.rallelor.xjdhs.fragment;

import com.rallelor.xjdhs.R;
import com.squareup.okhttp.Request;

class InsertOrderCallback extends com.jwenfeng.fastdev.c.e<String>{
    final OrderAddProjectFragment fragment;
    
    InsertOrderCallback(OrderAddProjectFragment fragment){
    	this.fragment = fragment;
    }
	@Override
	public void a(Request request, Exception exception) {
		com.jwenfeng.fastdev.d.f.a(fragment.getActivity(), Integer.valueOf(R.string.intent_error));
	}

	@Override
	public void a(String response) {
		com.jwenfeng.fastdev.d.c.d(response);
		if(response.equals("ok")){  //说明添加订单成功，下一步支付
			fragment.payOrder(response, Float.valueOf(fragment.priceView.getText().toString().replace("￥", "")));
		}
	}

}
