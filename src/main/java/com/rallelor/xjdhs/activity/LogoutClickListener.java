package com.rallelor.xjdhs.activity;

import android.support.v7.app.ae;
import android.view.View;

import com.rallelor.xjdhs.R;

/**
 * Asks for confirmation before logging out.
 */
class LogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ae builder = new ae(activity, R.style.AppCompatAlertDialogStyle);
        builder.b("确认退出登陆？");
        builder.a("提示");
        builder.a("确定", new LogoutConfirmListener(this));
        builder.b("取消", new LogoutCancelListener(this));
        builder.b().show();
    }
}
