/*
 * Dialog button handler that dismisses the dialog first and then finishes MainActivity, closing
 * that screen.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogClickListener(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.finish();
    }
  }
