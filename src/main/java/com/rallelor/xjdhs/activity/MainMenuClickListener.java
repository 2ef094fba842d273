/*
 * Maps the rows of the main list dialog to actions. Rows 0 and 1 open the order type popup with
 * arguments 2 and 1. Row 2 opens WorkerListActivity. Any other index does nothing.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;
import android.content.Intent;

// 列表对话框选项点击响应
  class MainMenuClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainMenuClickListener(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      switch (which) {
        case 0:
          activity.showOrderTypePopup(2);
          break;
        case 1:
          activity.showOrderTypePopup(1);
          break;
        case 2:
          activity.startActivity(new Intent(activity, WorkerListActivity.class));
          break;
      }
    }
  }
