/*
 * Keeps the "method" order parameter in step with the payment-type radio group on
 * OrderAddProjectActivity. The three known radio ids map to "1", "2" and "3". Any other id leaves
 * the previous value in place.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.view.NestRadioGroup;
import com.jwenfeng.fastdev.view.OnCheckedChangeListener;
import com.rallelor.xjdhs.R;

class OrderProjectMoneyTypeListener implements OnCheckedChangeListener {
    private final OrderAddProjectActivity activity;

    OrderProjectMoneyTypeListener(OrderAddProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(NestRadioGroup nestRadioGroup, int checkId) {
        if (checkId == R.id.order_add_project_money_type_1){
            activity.orderParams.put("method", "1");
        }else if (checkId == R.id.order_add_project_money_type_2){
            activity.orderParams.put("method","2");
        }else if (checkId == R.id.order_add_project_money_type_3){
            activity.orderParams.put("method","3");
        }
    }
}
