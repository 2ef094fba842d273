/*
 * Undoes the window dimming when MainActivity's popup closes: alpha returns to 1 and the
 * dim-behind flag is cleared.
 */
package com.rallelor.xjdhs.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

// 弹出菜单消失时回调
   class WindowDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    WindowDismissListener(MainActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onDismiss() {
      WindowManager.LayoutParams params = activity.getWindow().getAttributes();
      params.alpha = 1f;
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      // Changes to the attributes object take effect only once they are written back with
      // setAttributes.
      activity.getWindow().setAttributes(params);
    }
  }
