/*
 * Stores the chosen payment option from a three-item dialog and submits the order. Item positions
 * 0, 1 and 2 store "pay1Type" as "1", "2" or "3" and then call submitOrder, so the value is set
 * before the order goes out. Any other position does nothing.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class OrderProjectPayTypeListener implements DialogInterface.OnClickListener{
    private final OrderAddProjectActivity activity;
    OrderProjectPayTypeListener(OrderAddProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case 0:
                activity.orderParams.put("pay1Type", "1");
                activity.submitOrder();
                break;
            case 1:
                activity.orderParams.put("pay1Type", "2");
                activity.submitOrder();
                break;
            case 2:
                activity.orderParams.put("pay1Type", "3");
                activity.submitOrder();
                break;
            default:
                break;
        }
    }
}
