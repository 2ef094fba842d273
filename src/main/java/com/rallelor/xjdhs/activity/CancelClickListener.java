/*
 * Closes the order form screen and the check dialog when cancel is pressed, exactly as confirm
 * does.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

//取消按钮
  class CancelClickListener implements View.OnClickListener {
    final PayConfirmCallback parent;

    CancelClickListener(PayConfirmCallback parent) {
      this.parent = parent;
    }

    @Override
    public void onClick(View v) {
      // Finishes through the static OrderAddActivity.instance, not parent.activity.
      OrderAddActivity.instance.finish();
      parent.activity.dialog.dismiss();
    }
  }
