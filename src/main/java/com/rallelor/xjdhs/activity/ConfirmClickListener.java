/*
 * Confirm button of the order check dialog: it finishes the order form screen and then dismisses
 * the dialog.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

//确认按钮
  class ConfirmClickListener implements View.OnClickListener {
    final PayConfirmCallback parent;

    ConfirmClickListener(PayConfirmCallback parent) {
      this.parent = parent;
    }

    @Override
    public void onClick(View v) {
      OrderAddActivity.instance.finish();
      parent.activity.dialog.dismiss();
    }
  }
