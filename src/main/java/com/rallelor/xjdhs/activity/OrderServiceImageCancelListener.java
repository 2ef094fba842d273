package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

/**
 * The negative choice only closes the dialog.
 */
class OrderServiceImageCancelListener implements DialogInterface.OnClickListener {
    private final OrderServiceImageLongClickListener activity;
    OrderServiceImageCancelListener(OrderServiceImageLongClickListener owner){
        activity = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
