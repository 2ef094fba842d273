/*
 * Handles the negative button of the image delete prompt. It does nothing itself, and the alert
 * dialog dismisses on the button press.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class OrderServiceImageCancelListener implements DialogInterface.OnClickListener {
    private final OrderServiceImageLongClickListener owner;
    OrderServiceImageCancelListener(OrderServiceImageLongClickListener owner){
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
