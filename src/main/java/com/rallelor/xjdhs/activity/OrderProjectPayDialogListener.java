/*
 * Handles the pick from the payment dialog by calling the matching pay method on the project order
 * detail activity. Each branch sends the same order tag, the orderId followed by "-pay2Type", and
 * half of order2_total.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class OrderProjectPayDialogListener implements android.content.DialogInterface.OnClickListener {

    final OrderProjectPayChoiceListener owner;

    OrderProjectPayDialogListener(OrderProjectPayChoiceListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the item index in the dialog list: 0 is offline, 1 is Alipay and 2 is WeChat.
        // Any other value does nothing.
        switch (which) {
            case 0:
                // order2_total is parsed as an int before it is halved. A total of 1000 on order
                // 15 gives 500.0 with the tag "15-pay2Type", while a total with decimals fails to
                // parse.
                owner.activity.payOffline(
                        (new StringBuilder()).append(
                                                owner.activity.orderId).append("-pay2Type").toString(), (double) Integer
                                .parseInt(owner.activity.orderInfo.get("order2_total").
                                        toString()) * 0.5D);
                break;

            case 1:
                owner.activity.payByAlipay(
                        (new StringBuilder()).append(
                                                owner.activity.orderId).append("-pay2Type").toString(), (double) Integer
                                .parseInt(owner.activity.orderInfo.get("order2_total").
                                        toString()) * 0.5D);
                break;

            case 2:
                owner.activity.payByWechat((new StringBuilder()).append(
                        owner.activity.orderId).append("-pay2Type").toString(), (double)
                        Integer.parseInt(
                                owner.activity.orderInfo.get("order2_total").toString()) *
                                0.5D);
                break;
        }
    }
}
