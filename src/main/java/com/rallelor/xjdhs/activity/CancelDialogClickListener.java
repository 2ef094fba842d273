/*
 * Dialog button handler that only dismisses the dialog, leaving MainActivity and its state as they
 * are.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

// 对话框取消时的响应
  class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogClickListener(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
  }
