/*
 * Shows a logout confirmation dialog in the app's alert style; the confirm button runs
 * LogoutConfirmListener and the cancel button runs LogoutCancelListener.
 */
package com.rallelor.xjdhs.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.rallelor.xjdhs.R;

class LogoutClickListener implements View.OnClickListener {
    /**
     * Package-private so both button listeners can reach the settings screen through this object.
     */
    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setMessage("确认退出登陆？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new LogoutConfirmListener(this));
        builder.setNegativeButton("取消", new LogoutCancelListener(this));
        builder.create().show();
    }
}
