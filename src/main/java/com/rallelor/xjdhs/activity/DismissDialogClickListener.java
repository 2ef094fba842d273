/*
 * Click handler that closes MainActivity's order type popup without starting any screen.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

// 关闭弹出菜单（发布订单种类选择）
  class DismissDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissDialogClickListener(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.orderTypePopup.dismiss();
    }
  }
